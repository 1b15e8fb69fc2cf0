/*
 * Item click handler for the teacher list. It takes the question at the clicked position from
 * teacherAdapter and opens it by its nativeIndex rather than by the row position.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Question;

class HwReportTeacherItemClick implements AdapterView.OnItemClickListener {
    final HwReportActivity activity;
    HwReportTeacherItemClick(HwReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = activity.teacherAdapter.getItem(position);
        activity.openQuestion(question.nativeIndex);
    }
}
