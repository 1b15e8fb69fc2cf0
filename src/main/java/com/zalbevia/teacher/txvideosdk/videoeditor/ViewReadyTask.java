package com.zalbevia.teacher.txvideosdk.videoeditor;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * Posted once the video view is laid out: shows the loading overlay until the video info arrives
 * (MainHandler hides it, as does the error path of the load thread).
 */
class ViewReadyTask implements Runnable {
    final TCVideoEditorActivity activity;

    ViewReadyTask(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.videoFileInfo == null) {
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        }
    }
}
