/*
 * Handles the clear-all and select-all buttons of a lesson header by passing the lesson to the
 * adapter's clearLesson or selectLesson.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Lesson;

class LessonClickListener implements View.OnClickListener {

    final BookLessonAdapter adapter;

    LessonClickListener(BookLessonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Expects the button to sit two levels below the group row whose tag is the LessonHolder
        // set in getGroupView, so the parent's parent yields the lesson.
        Lesson aLesson = ((BookLessonAdapter.LessonHolder) ((View) v.getParent().getParent()).getTag()).lesson;
        switch (v.getId()) {
            case R.id.allclear_btn: {
                adapter.clearLesson(aLesson);
                break;
            }
            case R.id.allselect_btn: {
                adapter.selectLesson(aLesson);
                break;
            }
        }
    }
}
