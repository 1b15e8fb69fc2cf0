/*
 * Prepares and finishes an animation that moves an answer away from a blank. At start it shows a
 * placeholder, disables both layouts, resets the blank view to the title-blank background with the
 * shared placeholder text, and hides the answer view. At the end it re-enables the layouts,
 * restyles and shows the answer view, and detaches the placeholder.
 */
package com.zalbevia.view.qbquestion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;

class BlankOpenCallback implements AnimationManager.AnimationCallback {
    final QBFillBlankView.BlankAdapter owner;
    final TextView placeholderView;
    final TextView blankView;
    final TextView answerView;

    BlankOpenCallback(QBFillBlankView.BlankAdapter owner, TextView placeholderView, TextView blankView, TextView answerView) {
        this.owner = owner;
        this.placeholderView = placeholderView;
        this.blankView = blankView;
        this.answerView = answerView;
    }

    @Override
    public void onStart() {
        placeholderView.setVisibility(View.VISIBLE);
        // Taps on either layout are ignored until onEnd re-enables them.
        owner.fillBlankView.blankLayout.setEnabled(false);
        owner.fillBlankView.candidateLayout.setEnabled(false);
        blankView.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
        blankView.setText(owner.fillBlankView.blankPlaceholder);
        // INVISIBLE, unlike GONE, keeps the answer view's space in the layout while it is hidden.
        answerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEnd() {
        owner.fillBlankView.blankLayout.setEnabled(true);
        owner.fillBlankView.candidateLayout.setEnabled(true);

        answerView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
        answerView.setTextColor(owner.fillBlankView.context.getResources().getColor(R.color.white));
        // The placeholder is then removed from blankView's parent, so it must have been added to
        // that same parent.
        answerView.setVisibility(View.VISIBLE);

        ((ViewGroup) blankView.getParent()).removeView(placeholderView);
    }
}
