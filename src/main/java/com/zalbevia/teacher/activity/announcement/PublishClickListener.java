/*
 * Publishes a new announcement from the editor. It reads the trimmed title and content and the
 * checked class ids, and requires at least one class. It then sends the create request with the
 * scheduled time and shows a blocking loader.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

import java.util.List;

class PublishClickListener implements View.OnClickListener {

    final AnnouncementEditActivity activity;

    PublishClickListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleEdit.getText().toString().trim();
        String content = activity.contentEdit.getText().toString().trim();
        List<Integer> classIds = activity.classAdapter.getCheckedIds();
        if (classIds.size() == 0) {
            activity.showText("您还没有选择班级");
        } else {
            // PublishResponseCallback hides this loader on success and on failure.
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
            activity.networkManager.createAnnouncement(title, content, activity.scheduledMillis, classIds, new PublishResponseCallback(this));
        }
    }
}
