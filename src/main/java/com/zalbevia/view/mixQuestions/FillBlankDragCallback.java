/*
 * Handles the start and end of a candidate's move into a blank in FillBlankView.CandidateAdapter.
 * onStart disables both layouts and shows blankView. onEnd re-enables the layouts, copies the
 * source view's text into textView with the filled background, hides and removes blankView, and
 * posts a QuestionEvent with the question.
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
 * Locks the blank and candidate layouts while a candidate's animation runs.
 */

class FillBlankDragCallback implements AnimationManager.AnimationCallback {
    final FillBlankView.CandidateAdapter owner;
    final TextView blankView;
    final TextView textView;
    final View sourceView;

    FillBlankDragCallback(FillBlankView.CandidateAdapter owner, TextView blankView, TextView textView, View sourceView) {
        this.owner = owner;
        this.blankView = blankView;
        this.textView = textView;
        this.sourceView = sourceView;
    }

    @Override
    public void onStart() {
        owner.fillBlankView.blankLayout.setEnabled(false);
        owner.fillBlankView.candidateLayout.setEnabled(false);
        blankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd() {
        owner.fillBlankView.blankLayout.setEnabled(true);
        owner.fillBlankView.candidateLayout.setEnabled(true);
        // sourceView must be a TextView, or the cast throws; its current text becomes the blank's
        // text.
        textView.setText(((TextView) sourceView).getText().toString());
        textView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
        blankView.setVisibility(View.GONE);
        ((ViewGroup) sourceView.getParent()).removeView(blankView);
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent(owner.fillBlankView.question));
    }
}
