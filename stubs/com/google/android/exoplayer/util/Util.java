// Stand-in for ExoPlayer v1's util.Util (not served by any registry): the user agent for media requests.
package com.google.android.exoplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
    private Util() {
    }

    /** "name/appVersion (Linux;Android release)". */
    public static String getUserAgent(Context context, String applicationName) {
        String version = "?";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // keep "?"
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
