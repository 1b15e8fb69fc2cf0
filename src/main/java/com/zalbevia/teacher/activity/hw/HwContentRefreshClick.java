/*
 * Click handler that asks the HwContentActivity to save its topics whenever the bound view is
 * tapped.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwContentRefreshClick implements View.OnClickListener {
    final HwContentActivity activity;
    HwContentRefreshClick(HwContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveTopics();
    }
}
