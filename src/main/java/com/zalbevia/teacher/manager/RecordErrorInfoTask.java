/*
 * Runnable that sends a Sentry event with the fixed message "Record error info", attaching the
 * given detail string as the detail extra; any exception during capture is swallowed.
 */
package com.zalbevia.teacher.manager;

/**
 * 记录错误信息的上报任务
 */
class RecordErrorInfoTask implements Runnable {
    final HomeworkRequestManager manager;
    final String detail;
    RecordErrorInfoTask(HomeworkRequestManager homeworkRequestManager, String detail) {
        this.manager = homeworkRequestManager;
        this.detail = detail;
    }
    @Override
    public void run() {
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            event.withMessage("Record error info");
            event.withExtra("detail", detail);
            io.sentry.Sentry.capture(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
