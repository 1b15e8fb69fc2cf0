/*
 * Opens the announcement editor from the list screen when the add control is clicked, passing the
 * list activity as the launching context.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

class AddAnnouncementClickListener implements View.OnClickListener {

    final AnnouncementListActivity activity;

    AddAnnouncementClickListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnnouncementEditActivity.start(activity);
    }
}
