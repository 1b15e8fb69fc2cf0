package com.zalbevia.teacher.activity.hw;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.adapter.hw.HomeworkAdapter;

/**
 * Opens the tapped homework's cover. Month headers open nothing.
 */
class HwListItemClickListener implements AdapterView.OnItemClickListener {
    final HwListActivity activity;

    HwListItemClickListener(HwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's pull header counts as a row, so the adapter position is read from parent.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof HomeworkAdapter.HomeworkItem && !((HomeworkAdapter.HomeworkItem) item).isSection) {
            HwCoverActivity.start(activity, ((HomeworkAdapter.HomeworkItem) item).homework);
        }
    }
}
