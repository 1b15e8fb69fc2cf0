/*
 * Toggles a lesson's id in selectedLessonIds on tap, rebinds only that row so LessonAdapter
 * redraws its check icon, then asks the activity to update its question count.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.response.vo.Lesson;

class LessonClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SystemBookActivity activity;

    LessonClickListener(SystemBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Lesson lesson = activity.lessons.get(i);
        if (activity.selectedLessonIds.contains(lesson.id)) {
            // Boxed so the id is removed as a value, not as an index
            activity.selectedLessonIds.remove(Integer.valueOf(lesson.id));
        } else {
            activity.selectedLessonIds.add(lesson.id);
        }
        // The rebind must come after the id change, because convert reads selectedLessonIds to set
        // the icon.
        activity.lessonAdapter.notifyItemChanged(i);
        activity.updateQuestionCount();
    }
}
