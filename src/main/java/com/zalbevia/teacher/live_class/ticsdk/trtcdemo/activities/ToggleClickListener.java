/*
 * Click handler that calls setLocalMirror(false) on the activity; it passes false on every click
 * rather than flipping a value.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    ToggleClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLocalMirror(false);
    }
}
