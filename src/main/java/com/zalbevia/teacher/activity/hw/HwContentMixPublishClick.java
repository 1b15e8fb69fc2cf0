/*
 * Click handler that launches MixPublishActivity from the HwContentActivity, always passing the
 * fixed value 5 as its second argument.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;

class HwContentMixPublishClick implements View.OnClickListener {
    final HwContentActivity activity;
    HwContentMixPublishClick(HwContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MixPublishActivity.start(activity.mActivity, 5);
    }
}
