package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Closes the full-screen image when it is tapped.
 */
class ImageClickListener implements View.OnClickListener {

    final RongIMImgActivity activity;

    ImageClickListener(RongIMImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
