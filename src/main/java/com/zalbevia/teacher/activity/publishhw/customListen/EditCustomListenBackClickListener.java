/*
 * Stops media playback before finishing the edit screen, so audio does not keep playing after the
 * activity closes.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class EditCustomListenBackClickListener implements View.OnClickListener {
    final EditCustomListenReadActivity activity;

    EditCustomListenBackClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaManager.stopPlayback();
        activity.finish();
    }
}
