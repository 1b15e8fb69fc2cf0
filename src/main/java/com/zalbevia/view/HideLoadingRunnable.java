/*
 * Hides the host BaseActivity's loading indicator; RecognizeCallback posts this to the editor's
 * handler when conversion ends.
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;

class HideLoadingRunnable implements Runnable {

    final RecognizeCallback owner;

    HideLoadingRunnable(RecognizeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.owner.editTopicView.getContext()).hideLoading();
    }
}
