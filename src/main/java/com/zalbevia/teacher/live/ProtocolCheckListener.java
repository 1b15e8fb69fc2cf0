/*
 * Each click flips ProtocolActivity's agreed flag and asks the activity to redraw its check state.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class ProtocolCheckListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolCheckListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.agreed = !activity.agreed;
        activity.updateCheckState();
    }
}
