/*
 * One of three buttons that choose a submit mode: a tap sets the owning activity's submitMode to
 * 2, fills the second button blue and makes the other two transparent. The sibling listeners set 1
 * and 8 with the same three buttons, so all three must get the buttons in the same order.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.view.RoundTextView;

class ChooseModeTwoClickListener implements View.OnClickListener {

    final RoundTextView thirdButton;
    final RoundTextView secondButton;
    final RoundTextView firstButton;
    final MixPublishActivity activity;


    ChooseModeTwoClickListener(MixPublishActivity mixPublishActivity, RoundTextView roundTextView, RoundTextView roundTextView1, RoundTextView roundTextView2) {
        this.activity = mixPublishActivity;
        this.firstButton = roundTextView;
        this.secondButton = roundTextView1;
        this.thirdButton = roundTextView2;
    }

    @Override
    public void onClick(View v) {
        activity.submitMode = 2;

        firstButton.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.full_trans));
        secondButton.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.blue_e));
        thirdButton.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.full_trans));
    }
}
