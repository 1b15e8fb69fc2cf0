/*
 * Sends one Sentry event per answer, with the answer JSON as the message and the three ids as
 * extras, added to the mobile extra from createRequestParams.
 */
package com.zalbevia.teacher.manager;

import io.sentry.Sentry;
import io.sentry.event.EventBuilder;

class SubmitAnswerRunnable implements Runnable {
    final long questionId;

    final long homeworkId;

    final long studentHwId;

    final String body;

    final HomeworkRequestManager manager;

    /**
     * Used by both submitAnswer and submitAnswerAgain: homeworkJobId arrives as homeworkId and
     * homeworkLogId as studentHwId.
     */
    SubmitAnswerRunnable(HomeworkRequestManager manager, String body, long homeworkId, long studentHwId, long questionId) {
        this.manager = manager;
        this.body = body;
        this.homeworkId = homeworkId;
        this.studentHwId = studentHwId;
        this.questionId = questionId;
    }

    @Override
    public void run() {
        try {
            EventBuilder params = this.manager.createRequestParams();
            params.withMessage(this.body);
            params.withExtra("homeworkId", this.homeworkId);
            params.withExtra("studentHwId", this.studentHwId);
            params.withExtra("questionId", this.questionId);
            // Any exception while building or capturing the event is swallowed, so a failed report
            // is lost and the caller is not told.
            Sentry.capture(params);
        } catch (Exception e) {
        }
    }
}
