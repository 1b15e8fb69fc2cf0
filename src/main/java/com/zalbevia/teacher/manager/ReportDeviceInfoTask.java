package com.zalbevia.teacher.manager;

/**
 * 设备信息上报
 */

class ReportDeviceInfoTask implements Runnable {
    final HomeworkRequestManager manager;
    final String mobile;
    ReportDeviceInfoTask(HomeworkRequestManager homeworkRequestManager, String mobile) {
        this.manager = homeworkRequestManager;
        this.mobile = mobile;
    }
    @Override
    public void run() {
        // Fixed title plus the mobile value under the key "mobile". Failures are swallowed, so
        // nothing reaches the caller.
        try {
            c.a.h.c_2 event = new c.a.h.c_2();
            event.a("App info and device info");
            event.a("mobile", (Object)mobile);
            c.a.b_2.a(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
