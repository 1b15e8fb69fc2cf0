/*
 * Back-button handler that defers to confirmExit instead of finishing directly as
 * RecordCloseClickListener does.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class RecordBackClickListener implements View.OnClickListener {
    final RecordActivity activity;

    RecordBackClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
