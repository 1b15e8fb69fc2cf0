/*
 * Makes the filter drop-down visible as the show animation starts, so the scale and fade run on
 * screen from their first frame.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DropDownShowListener extends AnimatorListenerAdapter {

    final SystemQuestionBankActivity activity;

    DropDownShowListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.dropDownLayout.setVisibility(View.VISIBLE);
    }
}
