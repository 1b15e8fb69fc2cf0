/*
 * Toggles a student homework's selection when its row is tapped.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.StudentHomework;

class HomeworkSelectItemListener implements AdapterView.OnItemClickListener {

    final SystemJudgeHwListActivity activity;

    HomeworkSelectItemListener(SystemJudgeHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StudentHomework hw = (StudentHomework) activity.adapter.getItem(position);
        // The flag lives on the homework object itself; HomeworkApproveClickListener later reads
        // isSelected from activity.homeworkList, and the redraw shows the row's new state.
        hw.isSelected = !hw.isSelected;

        activity.adapter.notifyDataSetChanged();

    }

}
