/*
 * Stops audio playback. In mode 1 it then opens the publish screen with argument 6; in any other
 * mode, including mode 4 which also shows this button, it just finishes the activity.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;

class PublishClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    PublishClickListener(QBHwCommonActivity qbHwCommonActivity) {
        this.activity = qbHwCommonActivity;
    }

    @Override
    public void onClick(View v) {
        activity.cacheManager.stopPlayback();
        if (activity.mode == 1)
            MixPublishActivity.start(activity.mActivity, 6);
        else
            activity.finish();
    }
}
