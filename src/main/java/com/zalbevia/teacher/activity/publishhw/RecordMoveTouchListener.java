package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class RecordMoveTouchListener implements View.OnTouchListener {
    final MixPublishActivity.RecordAdapter recordAdapter;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    RecordMoveTouchListener(MixPublishActivity.RecordAdapter recordAdapter, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.recordAdapter = recordAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Inactive unless recording started; isRecording holds the startRecording result.
        if (!recordAdapter.activity.isRecording) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordAdapter.activity.isRecordPressed = false;
                if (recordAdapter.activity.isRecordMoved) {
                    recordAdapter.finishRecording(holder);
                }
                break;
            // Any move marks isRecordMoved and consumes the event, so a release after moving
            // finishes here rather than in the delayed check.
            case MotionEvent.ACTION_MOVE:
                recordAdapter.activity.isRecordMoved = true;
                return true;
        }
        return false;
    }
}
