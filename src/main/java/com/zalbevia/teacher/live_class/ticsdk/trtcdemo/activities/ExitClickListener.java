/*
 * Click handler that calls the activity's closePk on any click, whichever view triggered it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    ExitClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePk();
    }
}
