/*
 * Calls QuestionBankHelper.submitHomework with the activity's mActivity and the fixed byte 4 when
 * clicked; what follows is left to that helper.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.QuestionBankHelper;

class QuestionBankOpenClickListener implements View.OnClickListener {
    final MixPublishActivity activity;

    QuestionBankOpenClickListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuestionBankHelper.submitHomework(activity.mActivity, (byte) 4);
    }
}
