package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.response.ClassHwListResponse;

/**
 * Shows the first page of the class's homework in place of what was listed.
 */
class ClassHwListResultHandler {

    final ClassHwListActivity activity;

    ClassHwListResultHandler(ClassHwListActivity activity) {
        this.activity = activity;
    }

    final void onResult(ClassHwListResponse response) {
        activity.response = response;
        activity.adapter.clear();
        if (response.classHwList != null) {
            activity.appendHomeworks(response);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
