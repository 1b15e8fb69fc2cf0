// Stand-in for LiteAV's TXCLog (not served by any registry): writes to Android's log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public final class TXCLog {
    private TXCLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
