/*
 * Click handler that opens the custom listen-read editor for the first topic held by the
 * HwContentActivity's homework manager.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.customListen.EditCustomListenReadActivity;

class HwContentCustomListenClick implements View.OnClickListener {
    final HwContentActivity activity;
    HwContentCustomListenClick(HwContentActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Index 0 is used whichever topic is current.
        EditCustomListenReadActivity.start(activity.mActivity, activity.homeworkManager.getTopic(0));
    }
}
