package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

/**
 * The cancel button of the delete and sort modes: back to the plain list.
 */
class ModeCancelClickListener implements View.OnClickListener {
    final MyQuestionListActivity activity;

    ModeCancelClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode();
    }
}
