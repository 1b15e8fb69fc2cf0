/*
 * Expanding a class group in the student picker loads that class's students on its first expansion
 * only. A non-null students list counts as loaded, so later expansions make no request.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.widget.ExpandableListView;

import com.zalbevia.teacher.activity.BaseActivity;

class StudentGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final SelectStudentActivity activity;

    StudentGroupExpandListener(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // A failed load leaves students null, so expanding the group again retries.
        if (activity.clazzes.get(groupPosition).students == null) {
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
            activity.networkManager.loadClassStudentList(activity.clazzes.get(groupPosition).id, new StudentListCallback(this, groupPosition));
        }
    }
}
