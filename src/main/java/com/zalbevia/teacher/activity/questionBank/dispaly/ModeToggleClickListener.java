/*
 * Click handler that calls the activity's showPopupMenu, passing its moreButton view.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {
    final MyQuestionListActivity activity;

    ModeToggleClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(activity.moreButton);

    }
}
