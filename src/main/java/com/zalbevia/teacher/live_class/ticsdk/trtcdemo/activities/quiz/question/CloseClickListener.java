/*
 * Close-button handler for RespondQuestionDialog; the finished flag lets it act once, stopping the
 * countdown before dismissing so the timer cannot close the dialog again.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RespondQuestionDialog owner;

    CloseClickListener(RespondQuestionDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        if( !owner.finished ){
            owner.finished = true;
            owner.cancelTimer();
            owner.dialog.dismiss();
        }
    }
}
