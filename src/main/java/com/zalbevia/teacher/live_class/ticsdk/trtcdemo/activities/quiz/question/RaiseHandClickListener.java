/*
 * Raise-hand handler for RespondQuestionDialog; the raisedHand flag lets only the first click set
 * the tip text and call onRaiseHand, and later clicks do nothing.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;

class RaiseHandClickListener implements View.OnClickListener {
    final RespondQuestionDialog owner;

    RaiseHandClickListener(RespondQuestionDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        if( !owner.raisedHand ){
            owner.raisedHand = true;
            owner.tipText.setText( "已举手" );
            if( owner.listener != null ){
                owner.listener.onRaiseHand();
            }
        }
    }
}
