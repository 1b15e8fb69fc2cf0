/*
 * Shows the host BaseActivity's loading indicator in transparent style with a translating message;
 * RecognizeCallback posts this when translation starts.
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;

class ShowTranslatingRunnable implements Runnable {

    final RecognizeCallback owner;

    ShowTranslatingRunnable(RecognizeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.owner.editTopicView.getContext()).showLoading("正在翻译", BaseActivity.STYLE_TRANSPARENT.intValue());
    }
}
