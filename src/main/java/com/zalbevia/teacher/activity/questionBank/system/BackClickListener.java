/*
 * Sends the back button through onBackPressed, so it closes with the same exit animation as the
 * system back key.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AddLessonToBookActivity activity;

    BackClickListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
