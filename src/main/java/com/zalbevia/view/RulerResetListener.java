/*
 * When the animation finishes, sets the ruler's pendingScale back to -1, so it holds that value
 * after every animation this listener is attached to.
 */
package com.zalbevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RulerResetListener extends AnimatorListenerAdapter {
    final RulerView ruler;

    RulerResetListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ruler.pendingScale = -1;
    }
}
