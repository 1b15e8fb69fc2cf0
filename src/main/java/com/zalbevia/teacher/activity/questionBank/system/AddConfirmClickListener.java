/*
 * Confirm button of AddLessonToBookActivity: it sends the selected lesson ids to the selected
 * book, and AddLessonCallback handles the reply.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class AddConfirmClickListener implements View.OnClickListener {

    final AddLessonToBookActivity activity;

    AddConfirmClickListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // -1 means no book has been picked yet, so a prompt toast is shown and no request is sent.
        if (activity.selectedBookId == -1) {
            activity.showText("请选择要添加的题集");
        } else {
            activity.networkManager.addBookLessons(activity.selectedBookId, activity.selectedLessonIds, new AddLessonCallback(this));
        }
    }
}
