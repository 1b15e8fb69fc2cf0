/*
 * Runs at the start and end of an animation on a fill-blank candidate. While the animation runs,
 * both the blank and candidate layouts of the owning fill-blank view are disabled. When it ends,
 * the layouts are re-enabled, the source view's text is copied into the answer view, and the
 * temporary blank view is hidden and removed.
 */
package com.zalbevia.view.qbquestion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;

class BlankCloseCallback implements AnimationManager.AnimationCallback {
    final QBFillBlankView.CandidateAdapter owner;
    final TextView blankView;
    final TextView answerView;
    final View sourceView;

    BlankCloseCallback(QBFillBlankView.CandidateAdapter owner, TextView blankView, TextView answerView, View sourceView) {
        this.owner = owner;
        this.blankView = blankView;
        this.answerView = answerView;
        this.sourceView = sourceView;
    }

    @Override
    public void onStart() {
        // Both layouts stay disabled until onEnd re-enables them, so taps are ignored while the
        // animation is running.
        owner.fillBlankView.blankLayout.setEnabled(false);
        owner.fillBlankView.candidateLayout.setEnabled(false);
        blankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd() {
        owner.fillBlankView.blankLayout.setEnabled(true);
        owner.fillBlankView.candidateLayout.setEnabled(true);

        // sourceView is cast to TextView, so it must be one or this call throws.
        answerView.setText(((TextView) sourceView).getText().toString());
        answerView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
        // Besides being hidden, the blank view is removed from sourceView's parent, so the two
        // must share that parent.
        blankView.setVisibility(View.GONE);

        ((ViewGroup) sourceView.getParent()).removeView(blankView);
    }
}
