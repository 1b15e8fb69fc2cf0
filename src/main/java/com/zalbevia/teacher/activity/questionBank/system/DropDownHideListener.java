/*
 * Sets the filter drop-down to GONE once the hide animation ends, so it fades out fully first and
 * then stops covering the list and taking taps.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DropDownHideListener extends AnimatorListenerAdapter {

    final SystemQuestionBankActivity activity;

    DropDownHideListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.dropDownLayout.setVisibility(View.GONE);
    }
}
