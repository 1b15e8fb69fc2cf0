/*
 * Click listener whose handler does nothing, so a view it is set on takes the click and no action
 * follows.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Consumes clicks without doing anything.
 */
class AnswerTextNoOpClickListener implements View.OnClickListener {
    final StudentHwCoverActivity.AnswerItemAdapter holder;

    AnswerTextNoOpClickListener(final StudentHwCoverActivity.AnswerItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
    }
}
