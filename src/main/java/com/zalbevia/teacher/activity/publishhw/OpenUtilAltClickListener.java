package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.util.DialogUtils;

class OpenUtilAltClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    OpenUtilAltClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the same video source dialog as OpenUtilClickListener; the two behave identically.
        DialogUtils.showVideoSourceDialog(activity);
    }
}
