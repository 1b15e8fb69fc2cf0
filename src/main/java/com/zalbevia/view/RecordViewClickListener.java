/*
 * Click handler that starts playback of the recorded audio through the RecordView's audioView.
 */
package com.zalbevia.view;

import android.view.View;

class RecordViewClickListener implements View.OnClickListener {

    final RecordView recordView;

    RecordViewClickListener(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        recordView.audioView.startPlayback();
    }

}
