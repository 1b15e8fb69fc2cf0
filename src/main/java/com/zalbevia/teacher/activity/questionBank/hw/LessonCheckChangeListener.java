/*
 * Item-click handler for the lesson list: a tap flips that lesson's checked flag, redraws the list
 * and rewrites the question total label.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.response.vo.Lesson;

class LessonCheckChangeListener implements BaseQuickAdapter.OnItemClickListener {
    final QBSelectLessonActivity activity;

    LessonCheckChangeListener(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isChecked = activity.lessons.get(position).isChecked;
        activity.lessons.get(position).isChecked = !isChecked;
        activity.lessonAdapter.notifyDataSetChanged();

        // The label is recomputed from the adapter after every toggle, so "共N题" (N questions in
        // all) follows the selection.
        activity.totalText.setText("共" + activity.lessonAdapter.getCheckedQuestionCount() + "题");
    }
}
