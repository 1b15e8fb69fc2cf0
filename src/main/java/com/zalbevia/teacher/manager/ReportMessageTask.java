/*
 * Runnable that sends the given string as the message of a Sentry event, with no extras; any
 * exception during capture is swallowed.
 */
package com.zalbevia.teacher.manager;

/**
 * 上报消息
 */
class ReportMessageTask implements Runnable {
    final HomeworkRequestManager manager;
    final String message;
    ReportMessageTask(HomeworkRequestManager homeworkRequestManager, String message) {
        this.manager = homeworkRequestManager;
        this.message = message;
    }
    @Override
    public void run() {
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            event.withMessage(message);
            io.sentry.Sentry.capture(event);

        } catch (Exception ex) {
            //ignore
        }
    }
}
