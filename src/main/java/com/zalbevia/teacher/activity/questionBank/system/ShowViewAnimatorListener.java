/*
 * Makes the activity's rootView visible when the slide-in animation starts; until then its
 * visibility stays as the activity set it.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    final ShowViewRunnable parent;

    ShowViewAnimatorListener(ShowViewRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        parent.activity.rootView.setVisibility(View.VISIBLE);
    }
}
