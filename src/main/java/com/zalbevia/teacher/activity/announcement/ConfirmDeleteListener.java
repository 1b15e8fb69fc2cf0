/*
 * Confirm button of the delete dialog. It shows a transparent loading overlay and asks to delete
 * the detail screen's announcement by id, and DeleteCallback handles the reply.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

final class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        parent.activity.networkManager.deleteAnnouncement(parent.activity.announcement.id, new DeleteCallback(this));
    }
}
