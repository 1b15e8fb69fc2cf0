package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.response.ClassHwListResponse;

/**
 * Shows the first page of the class's homework in place of what was listed.
 */
class HwListLoadListener {
    final HwListActivity activity;

    HwListLoadListener(HwListActivity activity) {
        this.activity = activity;
    }

    final void onLoaded(ClassHwListResponse response) {
        activity.hwListResponse = response;
        activity.homeworkCount = 0;
        activity.adapter.clear();
        if (response.classHwList != null) {
            activity.appendHomeworks(response);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
