/*
 * Ruler listener that writes the chosen score into the current question's answer and broadcasts a
 * QuestionAnswerEvent. Intermediate ruler changes are ignored.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.view.RulerView;

/**
 * 打分改变的时候调用
 */
class HwMarkScoreListener implements RulerView.OnChooseResulterListener {
    final HwMarkActivity activity;

    HwMarkScoreListener(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResultSelected(String data) {
        // 作业状态为3时不更改成绩
        if(activity.studentHomework.status != 3) {
        // The ruler reports a string such as "85.5", which is parsed as a float and truncated to
        // 85. A non-numeric string throws NumberFormatException.
        activity.homeworkManager.getCurrentQuestion().answer.score = Float
                    .valueOf(data).intValue();
        EventBusManager.getInstance().post(new EventMessages.QuestionAnswerEvent());
        }
    }

    @Override
    public void onResultChanged(String data) {
        // Do nothing
    }
}
