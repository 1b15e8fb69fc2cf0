/*
 * Opens the homework list of a class tapped in ClassHwListFragment's expandable list, passing the
 * class id.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalbevia.teacher.activity.hw.ClazzHwListActivity;
import com.zalbevia.teacher.response.vo.Clazz;

/**
 * A tapped class opens its homework list.
 */
class ClassChildClickListener implements ExpandableListView.OnChildClickListener {

    final ClassHwListFragment fragment;

    ClassChildClickListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object child = parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        // Returning true marks the click as handled. A child that is not a Clazz returns false, so
        // the list treats the click as unhandled.
        if (child instanceof Clazz) {
            ClazzHwListActivity.start(fragment.activity, ((Clazz) child).id);
            return true;
        }
        return false;
    }
}
