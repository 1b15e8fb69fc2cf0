/*
 * Deletes the one book at a stored list position, using the same deleteBooks request as
 * multi-delete.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class DeleteBookClickListener implements View.OnClickListener {
    final int position;
    final MyQuestionListActivity activity;

    DeleteBookClickListener(MyQuestionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // tempIds is shared activity state that other listeners also write. It is cleared first so
        // that the request carries only this book's id.
        activity.tempIds.clear();
        activity.tempIds.add(activity.books.get(position).id);

        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.deleteBooks(activity.tempIds, new DeleteBookCallback(this));
    }
}
