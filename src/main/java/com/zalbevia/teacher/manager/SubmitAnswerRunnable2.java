package com.zalbevia.teacher.manager;

import c.a.b_2;
import c.a.h.c_2;

class SubmitAnswerRunnable2 implements Runnable {
    final long questionId;

    final long homeworkId;

    final long studentHwId;

    final String body;

    final HomeworkRequestManager manager;

    /**
     * submitAnswerAgain's homeworkJobId arrives as homeworkId and homeworkLogId as studentHwId.
     */
    SubmitAnswerRunnable2(HomeworkRequestManager manager, String body, long homeworkId, long studentHwId, long questionId) {
        this.manager = manager;
        this.body = body;
        this.homeworkId = homeworkId;
        this.studentHwId = studentHwId;
        this.questionId = questionId;
    }

    /**
     * Same steps as SubmitAnswerRunnable. Any exception while building or sending is swallowed,
     * and nothing retries.
     */
    @Override
    public void run() {
        try {
            c_2 params = this.manager.createRequestParams();
            params.a(this.body);
            params.a("homeworkId", this.homeworkId);
            params.a("studentHwId", this.studentHwId);
            params.a("questionId", this.questionId);
            b_2.a(params);
        } catch (Exception e) {
        }
    }
}
