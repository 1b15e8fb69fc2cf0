/*
 * Shows the host BaseActivity's loading indicator in transparent style with a processing-recording
 * message; RecognizeCallback posts this when conversion starts.
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;

class ShowRecordingLoadingRunnable implements Runnable {

    final RecognizeCallback owner;

    ShowRecordingLoadingRunnable(RecognizeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.owner.editTopicView.getContext()).showLoading("正在处理录音", BaseActivity.STYLE_TRANSPARENT.intValue());
    }
}
