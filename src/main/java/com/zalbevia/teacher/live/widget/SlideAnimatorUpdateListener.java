/*
 * Applies each integer produced by SlideDismissHelper's animator as the target view's horizontal
 * translation, frame by frame.
 */
package com.zalbevia.teacher.live.widget;

import android.animation.ValueAnimator;

class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideDismissHelper helper;

    SlideAnimatorUpdateListener(SlideDismissHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue();
        helper.targetView.setTranslationX(x);
    }
}
