/*
 * Asks the server to finish the quiz when close is tapped; CloseQuizCallback dismisses the dialog
 * only on success.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

    final ReadResultDialogFragment fragment;

    CloseButtonListener(ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.quizManager.finishQuiz(fragment.quizId, new CloseQuizCallback(this));
    }
}
