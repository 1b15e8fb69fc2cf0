/*
 * Counts down the limit set by SubmitManager.submit and then calls cancelUpload to stop the engine
 * started last; its ticks do nothing.
 */
package com.zalbevia.teacher.manager;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {
    final SubmitManager manager;

    RecordCountDownTimer(SubmitManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.manager.cancelUpload();
    }
}
