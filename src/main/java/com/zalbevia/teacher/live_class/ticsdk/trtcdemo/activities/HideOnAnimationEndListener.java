/*
 * Animator listener that shows a view while its animation runs and sets it to GONE when the
 * animation ends or is cancelled, so a cancelled animation does not leave the view on screen.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final TICClassMainLandScopeActivity activity;
    final View view;

    HideOnAnimationEndListener(TICClassMainLandScopeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
