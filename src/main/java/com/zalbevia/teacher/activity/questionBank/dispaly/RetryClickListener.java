/*
 * Retry action for a failed first load: hides the hint and reloads the first page with the loading
 * view shown.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final LoadCallback callback;
    RetryClickListener(LoadCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        callback.activity.hideHintView();
        MyQuestionListActivity.reloadData(callback.activity, true);
    }
}
