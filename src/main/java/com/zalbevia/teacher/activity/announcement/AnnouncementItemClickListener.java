/*
 * Opens the detail screen for a tapped announcement, mapping the list position past any header
 * rows to an adapter index.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;
import android.widget.AdapterView;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {

    final AnnouncementListActivity activity;

    AnnouncementItemClickListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows or on an empty list are ignored; with one header, position 3 opens
        // adapter item 2.
        if (position >= activity.listView.getHeaderViewsCount() && activity.adapter.getCount() > 0) {
            AnnouncementDetailActivity.start(activity, activity.adapter.getItem(position - activity.listView.getHeaderViewsCount()));
        }
    }
}
