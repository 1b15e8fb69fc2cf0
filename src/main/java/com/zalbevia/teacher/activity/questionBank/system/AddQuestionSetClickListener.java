/*
 * Opens a text-input dialog for naming a new question set, limited to 40 characters, and hands the
 * entered name to QuestionSetNameInputListener.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.view.ConfirmTextDialog;

class AddQuestionSetClickListener implements View.OnClickListener {

    final AddLessonToBookActivity activity;

    AddQuestionSetClickListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TITLE", "新建题集");
        bundle.putString("ARG_HINT_TEXT", "请输入题集名称");
        bundle.putInt("ARG_MAX_LENGTH", 40);
        ConfirmTextDialog dialog = ConfirmTextDialog.newInstance(activity.mActivity.getSupportFragmentManager(), bundle);
        // The callback is attached after newInstance returns; the listener keeps this object so it
        // can reach the activity later.
        dialog.setCallback(new QuestionSetNameInputListener(this));
    }
}
