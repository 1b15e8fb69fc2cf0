/*
 * Item click listener for the class homework list. It turns a position into an adapter row and
 * starts the homework cover screen with that row's homework.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.hw.HwCoverActivity;
import com.zalbevia.teacher.adapter.hw.HomeworkAdapter;

/**
 * Opens the tapped homework. The spacer header takes position 0 and month headers open nothing.
 */
class ClassHwItemClickListener implements AdapterView.OnItemClickListener {

    final ClassHwListActivity activity;

    ClassHwItemClickListener(ClassHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - 1;
        // Index -1 from the header, indexes past the rows and month header rows are skipped, so
        // only a normal row is cast to a homework item. For example, position 4 opens row 3 if
        // that row is not a header.
        if (index < 0 || index >= activity.adapter.getCount()
                || activity.adapter.isPinnedSection(activity.adapter.getItemViewType(index))) {
            return;
        }
        HomeworkAdapter.HomeworkItem item = (HomeworkAdapter.HomeworkItem) activity.adapter.getItem(index);
        HwCoverActivity.start(activity, item.homework);
    }
}
