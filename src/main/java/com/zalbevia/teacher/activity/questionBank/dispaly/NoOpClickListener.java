/*
 * Click handler whose onClick runs no code, although setting it makes the view consume its clicks.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    NoOpClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
