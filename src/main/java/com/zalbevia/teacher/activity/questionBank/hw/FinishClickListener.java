/*
 * Closes the question activity when its back button is tapped, by calling finish with no other
 * work here.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    FinishClickListener(QBHwCommonActivity qbHwCommonActivity) {
        activity = qbHwCommonActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
