/*
 * Runnable that sends a Sentry event with a fixed message recording a failed file-directory
 * creation; it carries no other details, and capture exceptions are swallowed.
 */
package com.zalbevia.teacher.manager;

/**
 * 文件目录创建失败上报任务
 */
class FileDirErrorReportTask implements Runnable {
    final HomeworkRequestManager manager;

    FileDirErrorReportTask(HomeworkRequestManager homeworkRequestManager) {
        this.manager = homeworkRequestManager;
    }
    @Override
    public void run() {
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            event.withMessage("File directory create failed.device info");
            io.sentry.Sentry.capture(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
