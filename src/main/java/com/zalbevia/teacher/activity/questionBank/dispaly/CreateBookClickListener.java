/*
 * Menu item that starts creating a book. It closes the popup menu, then opens a ConfirmTextDialog
 * whose title, hint and 40-character limit are passed in a Bundle. BookNameInputCallback receives
 * the name that is entered.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.view.ConfirmTextDialog;

class CreateBookClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    CreateBookClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", "新建题集");
        args.putString("ARG_HINT_TEXT", "请输入题集名称");
        args.putInt("ARG_MAX_LENGTH", 40);
        ConfirmTextDialog.newInstance(activity.getSupportFragmentManager(), args).setCallback(new BookNameInputCallback(this));
    }
}
