/*
 * Takes the name entered in the rename dialog for the book at a fixed position. It shows the
 * loading overlay and sends updateBook with that book's id, the text and 14, and
 * RenameBookCallback handles the reply.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.ConfirmTextDialog;

class RenameBookInputCallback implements ConfirmTextDialog.ConfirmCallback {

    final int position;
    final MyQuestionListActivity activity;

    RenameBookInputCallback(MyQuestionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCodeConfirmed(int code) {

    }

    @Override
    public void onTextConfirmed(String text) {
        // Unlike creating a book, renaming runs no empty-name or duplicate check.
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.updateBook(activity.books.get(position).id, text,14, new RenameBookCallback(this, text));
    }
}
