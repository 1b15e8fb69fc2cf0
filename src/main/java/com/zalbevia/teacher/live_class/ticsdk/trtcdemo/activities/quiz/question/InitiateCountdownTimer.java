/*
 * Countdown that drives the progress ring and seconds label of InitiateQuestionDialog; when it
 * expires it zeroes both and ends the question through finishQuestion.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.os.CountDownTimer;

class InitiateCountdownTimer extends CountDownTimer {
    final InitiateQuestionDialog owner;

    InitiateCountdownTimer(InitiateQuestionDialog dialog, long millisInFuture, long countDownInterval) {
        super( millisInFuture, countDownInterval );
        this.owner = dialog;
    }

    @Override
    public void onTick( long millisUntilFinished ) {
        // The percent is the remaining share of maxLength, and the seconds truncate: 7500 of 15000
        // ms left gives 50 and "7s".
        owner.progressBar.setProgress( (int) ( millisUntilFinished * 100f / owner.maxLength ) );
        owner.progressText.setText( millisUntilFinished / 1000 + "s" );
    }

    @Override
    public void onFinish() {
        owner.progressBar.setProgress( 0 );
        owner.progressText.setText( 0 + "s" );
        owner.finishQuestion();
    }
}
