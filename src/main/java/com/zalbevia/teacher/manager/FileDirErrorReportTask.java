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
        // Any exception is swallowed, so a failed report never reaches the thread running this
        // task.
        try {
            c.a.h.c_2 event = new c.a.h.c_2();
            event.a("File directory create failed.device info");
            c.a.b_2.a(event);
        } catch (Exception ex) {
            //ignore
        }
    }
}
