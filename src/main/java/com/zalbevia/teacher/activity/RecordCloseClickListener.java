/*
 * Close handler that deletes the temporary recording files before finishing RecordActivity, so an
 * unsaved take is discarded.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class RecordCloseClickListener implements View.OnClickListener {
    final RecordActivity activity;

    RecordCloseClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteTempFiles();
        activity.finish();
    }
}
