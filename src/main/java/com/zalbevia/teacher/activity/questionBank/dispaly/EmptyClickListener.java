/*
 * When the empty hint from LoadCallback is tapped, opens the system question bank, started from
 * the activity held by that callback.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class EmptyClickListener implements View.OnClickListener {
    final LoadCallback callback;
    EmptyClickListener(LoadCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        SystemQuestionBankActivity.start(callback.activity.mActivity);
    }
}
