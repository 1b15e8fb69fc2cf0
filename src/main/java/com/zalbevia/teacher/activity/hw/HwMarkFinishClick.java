/*
 * Click handler whose only action is to call stopAndFinish on the marking activity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMarkFinishClick implements View.OnClickListener {
    final HwMarkActivity activity;
    HwMarkFinishClick(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.stopAndFinish();
    }
}
