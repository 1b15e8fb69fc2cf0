package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.util.DialogUtils;

class OpenUtilClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    OpenUtilClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the video source dialog; used for both the add-video and the repick-video view.
        DialogUtils.showVideoSourceDialog(activity);
    }
}
