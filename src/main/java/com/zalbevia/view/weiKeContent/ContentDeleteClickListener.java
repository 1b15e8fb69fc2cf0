package com.zalbevia.view.weiKeContent;

import android.view.View;

/**
 * Takes one piece out of the micro-lesson shown.
 */
class ContentDeleteClickListener implements View.OnClickListener {

    final WeiKeContentView view;
    final MicroLessonContent content;

    ContentDeleteClickListener(WeiKeContentView view, MicroLessonContent content) {
        this.view = view;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        view.removeContent(content);
    }
}
