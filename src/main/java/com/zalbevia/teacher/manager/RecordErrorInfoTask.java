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
        // The detail string goes under the key "detail". Exceptions are swallowed, so a failed
        // report stays silent.
        try {
            c.a.h.c_2 event = new c.a.h.c_2();
            event.a("Record error info");
            event.a("detail", (Object)detail);
            c.a.b_2.a(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
