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
        // Opens the video source dialog, which is the same dialog OpenUtilAltClickListener opens.
        DialogUtils.showVideoSourceDialog(activity);
    }
}
