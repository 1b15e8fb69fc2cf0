/*
 * Opens the duration picker of LiveClassCreateActivity when the attached view is clicked.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class NextClickListener implements View.OnClickListener {
        final LiveClassCreateActivity activity;

        NextClickListener(LiveClassCreateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            this.activity.showDurationPicker();
        }
    }
