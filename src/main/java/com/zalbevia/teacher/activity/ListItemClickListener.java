/*
 * Maps a tapped row of StudentHwListActivity to its student homework and opens that homework's
 * cover together with the class homework.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.hw.StudentHwCoverActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;

/**
 * Opens the tapped student's homework. The padding header takes list position 0.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final StudentHwListActivity activity;

    ListItemClickListener(StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one for the header: position 1 opens adapter item 0, while the
        // header (position 0, index -1) and any position past the adapter's last item are ignored.
        int index = position - 1;
        if (index < 0 || index >= activity.adapter.getCount()) {
            return;
        }
        StudentHomework studentHomework = (StudentHomework) activity.adapter.getItem(index);
        StudentHwCoverActivity.startCoverForClass(activity, studentHomework, activity.homework);
    }
}
