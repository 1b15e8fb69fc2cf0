/*
 * When tapped with nothing selected, shows a message and stops. Otherwise it collects the selected
 * lessons and passes them, together with the selected ids and the book, to
 * QuestionBankHelper.requestPreview.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.QuestionBankHelper;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;
import java.util.List;

class PreviewClickListener implements View.OnClickListener {
    final UnitQuestionListActivity activity;
    PreviewClickListener(UnitQuestionListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.adapter.selectedIds.isEmpty()) {
            activity.showText("还没有选择内容");
            return;
        }
        List<Lesson> selectLessons = new ArrayList<Lesson>();
        // Walking lessons rather than selectedIds keeps the lessons in list order instead of
        // selection order.
        for (Lesson lesson : activity.lessons) {
            if (activity.adapter.selectedIds.contains(lesson.id)) {
                selectLessons.add(lesson);
            }
        }
        QuestionBankHelper.requestPreview(activity.mActivity, activity.adapter.selectedIds, selectLessons, activity.book, false);
    }
}
