/*
 * Starts QBSelectBookActivity from the publish-type activity. Nothing is cleared or loaded
 * beforehand.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.hw.QBSelectBookActivity;

class SelectBookClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    SelectBookClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        QBSelectBookActivity.start(activity.mActivity);
    }
}
