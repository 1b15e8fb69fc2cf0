/*
 * When an animation ends, reports the ruler's currentText to its listener, but only if a listener
 * is set and the ruler has been moved.
 */
package com.zalbevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RulerAnimEndCallback extends AnimatorListenerAdapter {
    final RulerView ruler;

    RulerAnimEndCallback(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (ruler.listener != null && ruler.hasMove) {
            ruler.listener.onResultSelected(ruler.currentText);
        }
    }
}
