/*
 * Menu item that closes the popup and puts the activity into sort mode. It then calls updateMode
 * with the new mode.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    DismissAndRefreshClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.enterSortMode();
        activity.updateMode(activity.mode);
    }
}
