/*
 * Drives press-and-hold recording: a press flags the button as pressed and requests record
 * permission, while a release or cancel clears the flag and posts a check 100 ms later that
 * finishes recording only if one started and the finger never moved.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
    final MixPublishActivity.RecordAdapter recordAdapter;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    RecordTouchListener(MixPublishActivity.RecordAdapter recordAdapter, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.recordAdapter = recordAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A press sets isRecordPressed before asking for permission. The permission callback starts
            // recording only while the flag is still true, so a quick release cancels the start.
            case MotionEvent.ACTION_DOWN:
                recordAdapter.activity.isRecordPressed = true;
                recordAdapter.requestRecordPermission(holder);
                break;
            case MotionEvent.ACTION_UP:
                recordAdapter.activity.isRecordPressed = false;
                // Finishing is posted rather than done here; if a move was seen,
                // DelayedRecordStopRunnable skips it and RecordMoveTouchListener finishes instead.
                recordAdapter.activity.handler.postDelayed(new DelayedRecordStopRunnable(this), 100);
                break;
            case MotionEvent.ACTION_CANCEL:
                recordAdapter.activity.isRecordPressed = false;
                recordAdapter.activity.handler.postDelayed(new DelayedRecordStopRunnable(this), 100);
                break;
        }
        // Returning false leaves every event unconsumed for other handlers.
        return false;
    }
}
