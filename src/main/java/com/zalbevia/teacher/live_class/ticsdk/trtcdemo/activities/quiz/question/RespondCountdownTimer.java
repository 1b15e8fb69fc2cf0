/*
 * Countdown for RespondQuestionDialog that drains its progress ring and seconds label; at expiry
 * it zeroes both and, unless a close click already set finished, marks the dialog finished and
 * dismisses it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.os.CountDownTimer;

class RespondCountdownTimer extends CountDownTimer {
    final RespondQuestionDialog owner;

    RespondCountdownTimer(RespondQuestionDialog dialog, long millisInFuture, long countDownInterval) {
        super( millisInFuture, countDownInterval );
        this.owner=dialog;
    }

    @Override
    public void onTick( long millisUntilFinished ) {
        // For example 3000 of 10000 ms left shows 30% and "3s".
        owner.progressBar.setProgress( (int) ( millisUntilFinished * 100f / owner.maxLength ) );
        owner.timeText.setText( millisUntilFinished / 1000 + "s" );
    }

    @Override
    public void onFinish() {
        owner.progressBar.setProgress( 0 );
        owner.timeText.setText( 0 + "s" );
        if( !owner.finished ){
            owner.finished = true;

            owner.cancelTimer();
            owner.dialog.dismiss();
        }
    }
}
