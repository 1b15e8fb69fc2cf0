/*
 * Runnable that reports an evaluation failure as a Sentry event, with the code and description in
 * the message and the evaluated text attached as the evalText extra.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

/**
 * 评测失败上报任务
 */
class EvalErrorReportTask implements Runnable {
    final HomeworkRequestManager manager;
    final byte engineType;
    final int errorCode;
    final String errorDescription;
    final String evalText;

    EvalErrorReportTask(HomeworkRequestManager homeworkRequestManager, byte engineType, int errorCode,
                        String errorDescription, String evalText) {
        this.manager = homeworkRequestManager;
        this.engineType = engineType;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.evalText = evalText;
    }

    @Override
    public void run() {
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            // engineType 2 and engineType 3 each get their own message prefix, and any other value
            // gets the generic one; type 3 with code 16389 yields that prefix, then 16389, then
            // the description.
            if (engineType == 2) {
                event.withMessage("讯飞错误码:" + errorCode + "，描述:" + errorDescription);
            } else if (engineType == 3) {
                event.withMessage("驰声错误码:" + errorCode + "，描述:" + errorDescription);
            } else {
                event.withMessage("评测错误码:" + errorCode + "，描述:" + errorDescription);
            }
            event.withExtra("evalText", evalText);
            io.sentry.Sentry.capture(event);
        } catch (Exception ex) {
            // Unlike the other report tasks, this one logs a capture failure instead of dropping
            // it silently.
            Log.e("SentryManager", "send msg error:" + ex);
        }
    }
}
