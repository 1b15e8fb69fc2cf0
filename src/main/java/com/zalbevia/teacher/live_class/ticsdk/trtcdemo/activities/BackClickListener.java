/*
 * Closes the statistics screen when the view it is attached to is clicked, by finishing the held
 * ClassStatisticsActivity.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ClassStatisticsActivity activity;

    BackClickListener(ClassStatisticsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
