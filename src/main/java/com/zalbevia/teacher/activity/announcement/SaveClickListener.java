/*
 * Saves edits to an existing announcement: it sends the trimmed title and content with the current
 * announcement's id and shows a blocking loader until SaveResponseCallback answers.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class SaveClickListener implements View.OnClickListener {

    final AnnouncementEditActivity activity;

    SaveClickListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newTitle = activity.titleEdit.getText().toString().trim();
        String newContent = activity.contentEdit.getText().toString().trim();
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        // activity.announcement must be set; title and content are not checked here.
        activity.networkManager.updateAnnouncement(activity.announcement.id, newTitle, newContent, new SaveResponseCallback(this));
    }
}
