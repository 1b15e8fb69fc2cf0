/*
 * Item click handler for the class info list that gets the tapped row's item through the adapter
 * view and starts ClassInfoActivity with that class's id from the fragment's activity.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.clazz.ClassInfoActivity;
import com.zalbevia.teacher.response.vo.Clazz;

/**
 * Opens the tapped class. The header row opens nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final ClassInfoListFragment fragment;

    ItemClickListener(ClassInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any item that is not a Clazz, null included, fails the instanceof test below, and the
        // tap then does nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Clazz) {
            ClassInfoActivity.start(fragment.activity, ((Clazz) item).id);
        }
    }
}
