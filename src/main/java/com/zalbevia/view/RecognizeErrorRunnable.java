/*
 * Runs on the editor's handler after a recognition error: it calls stopAll on the record view,
 * hides the loading indicator and toasts the message, with a null message shown as "null".
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;

class RecognizeErrorRunnable implements Runnable {

    final RecognizeCallback owner;
    final String message;

    RecognizeErrorRunnable(RecognizeCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.recordView.stopAll();
        ((BaseActivity) owner.owner.editTopicView.getContext()).hideLoading();
        ToastUtil.showShort("" + message);
    }
}
