/*
 * Item click handler for the voice list. It takes the question at the clicked position from
 * voiceAdapter and opens it by its nativeIndex rather than by the row position.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Question;

class HwReportVoiceItemClick implements AdapterView.OnItemClickListener {
    final HwReportActivity activity;
    HwReportVoiceItemClick(HwReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = activity.voiceAdapter.getItem(position);
        activity.openQuestion(question.nativeIndex);
    }
}
