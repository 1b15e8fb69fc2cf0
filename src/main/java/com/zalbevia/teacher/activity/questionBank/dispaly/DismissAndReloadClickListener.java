/*
 * Menu item that closes the popup and puts the activity into delete mode. It then calls updateMode
 * with the new mode.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class DismissAndReloadClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    DismissAndReloadClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.enterDeleteMode();
        activity.updateMode(activity.mode);
    }
}
