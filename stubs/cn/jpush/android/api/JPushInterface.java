// Stand-in for JPush's JPushInterface (not served by any registry): no push service here; alias and page calls are only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Would bind this device to an alias on the push server; there is none. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "setAlias(" + sequence + ", " + alias + ") without a push service");
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
