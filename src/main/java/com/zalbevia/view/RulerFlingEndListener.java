/*
 * When the fling animation ends, sets the ruler's snapPending flag and invalidates the ruler so it
 * redraws with the flag set.
 */
package com.zalbevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RulerFlingEndListener extends AnimatorListenerAdapter {
    final RulerView ruler;

    RulerFlingEndListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ruler.snapPending = true;
        ruler.invalidate();
    }
}
