/*
 * Null-tolerant helpers that pass a result or an error to a TicSdkManager.Callback2; the error
 * path also writes the message to the log under the module tag.
 */
package com.zalbevia.teacher.live_class.ticsdk.support.util;

import com.tencent.liteav.basic.log.TXCLog;
import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;

public class CallbackNotifier {


    /**
     * With no callback given, the data is dropped without any log.
     */
    public static void dispatch(TicSdkManager.Callback2 notifyTarget, Object data) {
        if (notifyTarget != null) {
            notifyTarget.onSuccess(data);
        }
    }

    // 回调可为空，错误信息总会写入日志
    public static void dispatchWithLog(TicSdkManager.Callback2 notifyTarget, String module, int errorCode, String message) {
        if (notifyTarget != null) {
            notifyTarget.onError(module, errorCode, message);
        }
        TXCLog.e(module, message);
    }
}
