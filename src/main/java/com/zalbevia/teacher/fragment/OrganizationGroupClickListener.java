/*
 * Group click handler for the organization list that toggles the tapped group itself and then
 * tells the fragment which way the group went.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tapped organization opens or closes its class list.
 */
class OrganizationGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ClassHwListFragment fragment;

    OrganizationGroupClickListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
            fragment.onGroupCollapse(groupPosition);
        } else {
            // Passing false expands the group without animation.
            parent.expandGroup(groupPosition, false);
            fragment.onGroupExpand(groupPosition);
        }
        // Returning true marks the click as handled, so the list does not toggle the group a
        // second time.
        return true;
    }
}
