/*
 * Feeds an expandable list with organizations as groups and each organization's nativeClazzList as
 * their children. Both are drawn with the platform's one-line list layouts: groups show the
 * organization name and children the class's info text. The host may store an OrganizationListener
 * through setOrganizationListener.
 */
package com.zalbevia.teacher.adapter.hw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Organization;

import java.util.List;

/**
 * Organizations, each opening to its classes (nativeClazzList). The listener is the screen that
 * hosts the list; its group clicks reach it through OrganizationGroupClickListener.
 */
public class OrganizationAdapter extends BaseExpandableListAdapter {

    /**
     * Expand and collapse callbacks for a group, given by its position.
     */
    public interface OrganizationListener {
        void onGroupExpand(int position);

        void onGroupCollapse(int position);
    }

    private final List<Organization> organizations;
    private OrganizationListener organizationListener;

    public OrganizationAdapter(List<Organization> organizations) {
        // The list is kept as passed, so later changes to it appear once the adapter is notified.
        this.organizations = organizations;
    }

    public void setOrganizationListener(OrganizationListener organizationListener) {
        this.organizationListener = organizationListener;
    }

    @Override
    public int getGroupCount() {
        return organizations.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Clazz> classes = organizations.get(groupPosition).nativeClazzList;
        // A null class list counts as zero children, so the group still shows and expands to
        // nothing.
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Organization getGroup(int groupPosition) {
        return organizations.get(groupPosition);
    }

    @Override
    public Clazz getChild(int groupPosition, int childPosition) {
        // There is no null check here because the list only asks for positions below
        // getChildrenCount, which is 0 for a null list.
        return organizations.get(groupPosition).nativeClazzList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and reporting them as unstable stops the list from relying on
        // them across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. Otherwise it inflates with attachToRoot false, so
        // the parent's layout params apply without adding the view to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).name);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).info);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or child clicks are not delivered.
        return true;
    }
}
