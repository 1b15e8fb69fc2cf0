/*
 * Item click handler for the objective list. It takes the question at the clicked position from
 * objectiveAdapter and opens it by its nativeIndex, not by the list position.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Question;

class HwReportObjectiveItemClick implements AdapterView.OnItemClickListener {
    final HwReportActivity activity;
    HwReportObjectiveItemClick(HwReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = activity.objectiveAdapter.getItem(position);
        activity.openQuestion(question.nativeIndex);
    }
}
