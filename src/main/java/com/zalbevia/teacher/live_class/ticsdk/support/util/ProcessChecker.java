/*
 * Decides whether the current process is the app's main one by finding this process's name among
 * the running app processes and comparing it with the package name.
 */
package com.zalbevia.teacher.live_class.ticsdk.support.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessChecker {

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    /**
     * Returns null when no running entry has the current pid, and isMainProcess then reports
     * false.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

}
