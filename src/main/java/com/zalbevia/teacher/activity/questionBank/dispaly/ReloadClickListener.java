/*
 * Calls switchMode, then reloads the list with loadData(true), the same flag used after a delete
 * or sort succeeds.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    ReloadClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode();
        activity.loadData(true);
    }
}
