/*
 * Updates the views around the animation of an answer moving into a blank in
 * FillBlankView.BlankAdapter. onStart shows the moving blankView, disables both layouts, resets
 * the title slot to the blank look and placeholder text, and hides the answer. onEnd re-enables
 * the layouts, styles and shows the answer, removes blankView from the title's parent and posts a
 * QuestionEvent. onEnd undoes what onStart set, so the two are expected to run in that order.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.EventBusManager;

/**
 * Locks the blank and candidate layouts while the fill-in animation runs.
 */

class FillBlankAnswerCallback implements AnimationManager.AnimationCallback {
    final FillBlankView.BlankAdapter owner;
    final TextView blankView;
    final TextView titleView;
    final TextView answerView;

    FillBlankAnswerCallback(FillBlankView.BlankAdapter owner, TextView blankView, TextView titleView, TextView answerView) {
        this.owner = owner;
        this.blankView = blankView;
        this.titleView = titleView;
        this.answerView = answerView;
    }

    @Override
    public void onStart() {
        blankView.setVisibility(View.VISIBLE);
        owner.fillBlankView.blankLayout.setEnabled(false);
        owner.fillBlankView.candidateLayout.setEnabled(false);
        titleView.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
        // While the answer is in flight, the title slot shows the placeholder on the blank
        // background.
        titleView.setText(owner.fillBlankView.blankPlaceholder);
        // INVISIBLE rather than GONE keeps the answer view's space in the layout during the
        // animation.
        answerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEnd() {
        owner.fillBlankView.blankLayout.setEnabled(true);
        owner.fillBlankView.candidateLayout.setEnabled(true);
        answerView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
        answerView.setTextColor(owner.fillBlankView.context.getResources().getColor(R.color.white));
        answerView.setVisibility(View.VISIBLE);
        ((ViewGroup) titleView.getParent()).removeView(blankView);
        // The event is posted last, after the answer view has been restyled and the temporary view
        // removed.
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent(owner.fillBlankView.question));
    }
}
