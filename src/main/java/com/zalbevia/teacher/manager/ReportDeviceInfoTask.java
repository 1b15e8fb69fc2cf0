/*
 * Runnable that sends a Sentry event with a fixed app and device info message, attaching the given
 * mobile string as the mobile extra; capture exceptions are swallowed.
 */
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
        try {
            io.sentry.event.EventBuilder event = new io.sentry.event.EventBuilder();
            event.withMessage("App info and device info");
            event.withExtra("mobile", mobile);
            io.sentry.Sentry.capture(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
