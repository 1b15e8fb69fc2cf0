/*
 * Touch listener for the record button: a press sets touchPending and asks the adapter to start
 * recording, and a release or cancel clears the flag and posts a LongPressRunnable that stops the
 * recording 100 ms later.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts recording on press and stops it shortly after release.
 */
class ItemTouchListener implements View.OnTouchListener {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder;

    ItemTouchListener(final StudentHwCoverActivity.AnswerItemAdapter owner, final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchPending is set before startRecording because RecordPermissionCallback
                // starts recording only while it is still true; a release before permission
                // arrives means nothing is recorded.
                owner.activity.touchPending = true;
                owner.startRecording(this.holder);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                owner.activity.touchPending = false;
                owner.activity.handler.postDelayed(new LongPressRunnable(this), 100);
                break;
        }
        // Returning false leaves the touch to other handlers.
        return false;
    }
}
