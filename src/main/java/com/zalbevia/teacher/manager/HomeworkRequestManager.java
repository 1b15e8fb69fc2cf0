/*
 * Lazily created singleton that queues report tasks on the ThreadUtils single pool, so they run
 * one at a time off the caller's thread. SubmitAnswerRunnable, for one, builds its Sentry event on
 * createRequestParams, which tags the event with the teacher's mobile number when teacher info is
 * available.
 */
package com.zalbevia.teacher.manager;

import io.sentry.event.EventBuilder;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.zalbevia.teacher.response.TeacherInfoResponse;

public class HomeworkRequestManager {
    private static volatile HomeworkRequestManager instance;

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static HomeworkRequestManager getInstance() {
        if (instance == null) {
            synchronized (HomeworkRequestManager.class) {
                if (instance == null)
                    instance = new HomeworkRequestManager();
            }
        }
        return instance;
    }

    public void submitAnswer(long homeworkJobId, long homeworkLogId, long questionId, String json) {
        ThreadUtils.getSinglePool().execute(new SubmitAnswerRunnable(this, json, homeworkJobId, homeworkLogId, questionId));
    }


    /**
     * Queues exactly the same runnable and arguments as submitAnswer.
     */
    public void submitAnswerAgain(long homeworkJobId, long homeworkLogId, long questionId, String json) {
        ThreadUtils.getSinglePool().execute(new SubmitAnswerRunnable(this, json, homeworkJobId, homeworkLogId, questionId));
    }

    public void runRefreshTask() {
        ThreadUtils.getSinglePool().execute(new FileDirErrorReportTask(this));
    }

    public void enqueueRequest(String msg) {
        ThreadUtils.getSinglePool().execute(new RecordErrorInfoTask(this, msg));
    }

    public void enqueueRequestAlt(String msg) {
        ThreadUtils.getSinglePool().execute(new ReportMessageTask(this, msg));
    }

    /**
     * Only msg reaches ReportDeviceInfoTask; the log argument is not passed on.
     */
    public void enqueueRequestWithExtra(String msg, String log) {
        ThreadUtils.getSinglePool().execute(new ReportDeviceInfoTask(this, msg));
    }

    public void enqueueRequestWithCode(String msg, int code) {
        ThreadUtils.getSinglePool().execute(new AliyunRecognitionErrorTask(this, code, msg));
    }

    /**
     * Returns a new builder on every call; the mobile extra is left out when TeacherManager has no
     * teacher info or no teacher in it.
     */
    final EventBuilder createRequestParams() {
        EventBuilder params = new EventBuilder();
        TeacherInfoResponse response = TeacherManager.getInstance(Utils.getApp()).getTeacherInfo();
        if (response != null && response.teacher != null)
            params.withExtra("mobile", response.teacher.mobile);
        return params;
    }

    /**
     * Runs on a new thread instead of the single pool, so it is not ordered with the other queued
     * reports.
     */
    public void startUpload(byte type, int id, String msg, String log) {
        new Thread(new EvalErrorReportTask(this, type, id, msg, log)).start();
    }
}
