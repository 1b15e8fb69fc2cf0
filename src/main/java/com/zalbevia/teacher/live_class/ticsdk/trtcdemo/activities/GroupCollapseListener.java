/*
 * Collapse listener for the student picker's expandable class list; collapsing a group performs no
 * action, and students already loaded stay on the class.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final SelectStudentActivity activity;

    GroupCollapseListener(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}
