/*
 * Toggles one lesson in the selection of LessonAdapter. It keeps selectedCount equal to the summed
 * qbQuestionCount of the selected lessons, then updates the activity's count and redraws the list.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.response.vo.Lesson;

class LessonSelectClickListener implements View.OnClickListener {

    final UnitQuestionListActivity.LessonAdapter owner;
    final Lesson lesson;

    LessonSelectClickListener(UnitQuestionListActivity.LessonAdapter owner, Lesson lesson) {

        this.owner = owner;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v) {
        if (owner.isSelected(lesson.id)) {
            // For example, a count of 20 minus a lesson with 5 questions leaves 15.
            owner.selectedCount = owner.selectedCount - lesson.qbQuestionCount;
            owner.removeSelected(lesson.id);
        } else {
            owner.selectedCount = owner.selectedCount + lesson.qbQuestionCount;
            owner.selectedIds.add(lesson.id);
        }

        owner.activity.updateSelectedCount();
        owner.notifyDataSetChanged();

    }
}
