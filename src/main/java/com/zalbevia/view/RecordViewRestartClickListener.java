/*
 * Click handler that calls deleteRecord on the RecordView it was built with.
 */
package com.zalbevia.view;

import android.view.View;

class RecordViewRestartClickListener implements View.OnClickListener {

    final RecordView recordView;

    RecordViewRestartClickListener(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        recordView.deleteRecord();
    }

}
