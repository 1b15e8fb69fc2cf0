/*
 * Click listener that opens the image preview dialog over the given list, in the host's activity,
 * starting at the position fixed when the listener was made.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.view.ImagePreviewDialog;

import java.util.List;

/**
 * Shows a preview of the list starting at the clicked position.
 */
class ItemClickListener implements View.OnClickListener {
    final StudentHwCoverActivity.AnswerImageHost owner;
    final List list;
    final int position;

    ItemClickListener(final StudentHwCoverActivity.AnswerImageHost owner, final List list, final int position) {
        this.owner = owner;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        ImagePreviewDialog.show(owner.activity, list, position);
    }
}
