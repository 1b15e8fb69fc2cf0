/*
 * Moves the dialog to the following question and ignores taps that come within one second of the
 * last one.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class NextClickListener implements View.OnClickListener {

    final ReadResultDialogFragment fragment;

    NextClickListener(ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(1000L)) {
            // There is no bounds check here; it relies on updateNavButtons hiding and disabling
            // this button on the last question.
            fragment.questionIndex++;
            if (fragment.quiz.textReadQuestion.questions.get(fragment.questionIndex).enableAutoEvaluation) {
                fragment.autoEvaluate = true;
            } else {
                fragment.autoEvaluate = false;
            }
            // Reset to 0 before loadQuestion so that, on auto-evaluated questions, the average row
            // is selected.
            fragment.selectedIndex = 0;
            fragment.loadQuestion();
            // Runs after loadQuestion so the listener receives the new questionId.
            if (fragment.readStateListener != null) {
                if (fragment.reading) {
                    fragment.readStateListener.onReadStop(fragment.quizId, fragment.questionId);
                } else {
                    fragment.readStateListener.onReadStart(fragment.quizId, fragment.questionId);
                }
            }
            // Cleared before updateNavButtons, which redraws the read button from this flag.
            fragment.reading = false;
            fragment.updateContentText();
            fragment.audioPlayer.stopPlayback();
            fragment.updateNavButtons();
        }
    }
}
