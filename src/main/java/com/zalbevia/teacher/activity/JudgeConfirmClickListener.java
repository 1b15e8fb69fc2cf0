package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Confirms the judgement: the text comment is taken over and the voice comment, if any, is uploaded
 * before the judgement is submitted.
 */
class JudgeConfirmClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Dialog dialog;

    JudgeConfirmClickListener(StudentHwCoverActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.studentHomework.comment = activity.judgeEdit.getText().toString().trim();
        if (new File(activity.homeworkManager.getCommentAudioPath()).exists()) {
            activity.uploadAnswer();
        } else {
            activity.submitJudgement();
        }
    }
}
