/*
 * Finish-button handler that ends the question early through finishQuestion, whose finished flag
 * blocks a second finish from the timer.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;

class InitiateFinishClickListener implements View.OnClickListener {
    final InitiateQuestionDialog owner;

    InitiateFinishClickListener(InitiateQuestionDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        owner.finishQuestion();
    }
}
