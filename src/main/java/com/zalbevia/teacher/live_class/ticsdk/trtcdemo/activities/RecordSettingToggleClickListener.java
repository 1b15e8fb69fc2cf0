/*
 * Flips the selected state of the record setting view on each click, so the view's own selection
 * holds the on or off choice.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class RecordSettingToggleClickListener implements View.OnClickListener {
    final LiveClassCreateActivity activity;

    RecordSettingToggleClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.recordSettingView.setSelected(!this.activity.recordSettingView.isSelected());
    }
}
