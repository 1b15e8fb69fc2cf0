/*
 * Confirm button of the multi-delete dialog. It shows the loading overlay, then sends deleteBooks
 * with the adapter's selected ids. DeleteSelectedCallback handles the reply.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteSelectedClickListener owner;

    ConfirmDeleteClickListener(DeleteSelectedClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        owner.activity.networkManager.deleteBooks(owner.activity.adapter.getSelectedIds(), new DeleteSelectedCallback(this));
    }
}
