/*
 * Runnable that reports a recognition error as a Sentry event, with the error code in the message
 * and the description attached as an extra.
 */
package com.zalbevia.teacher.manager;

/**
 * 阿里识别错误信息上报任务
 */
class AliyunRecognitionErrorTask implements Runnable {
    final HomeworkRequestManager manager;
    final int errorCode;
    final String errorDescription;
    AliyunRecognitionErrorTask(HomeworkRequestManager homeworkRequestManager,
                               int errorCode, String errorDescription) {
        this.manager = homeworkRequestManager;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
    @Override
    public void run() {
        // Any exception thrown while building or capturing the event is swallowed, so reporting
        // never fails the thread that runs this task.
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            event.withMessage("阿里识别错误码:" + errorCode);
            event.withExtra("错误描述:", errorDescription);
            io.sentry.Sentry.capture(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
