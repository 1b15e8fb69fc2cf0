/*
 * Click handler for the select-all row on the edit screen. Each tap inverts the adapter's
 * allChecked flag, which checks or unchecks every class.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class AllClassToggleListener implements View.OnClickListener {
    final AnnouncementEditActivity activity;

    AllClassToggleListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.classAdapter.setAllChecked(!activity.classAdapter.allChecked);
    }
}
