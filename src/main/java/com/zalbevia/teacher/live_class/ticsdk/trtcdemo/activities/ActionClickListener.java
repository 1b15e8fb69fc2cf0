/*
 * Click handler that forwards any click on its view to the activity's fetchRoomState, whichever
 * view was clicked.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    ActionClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchRoomState();
    }
}
