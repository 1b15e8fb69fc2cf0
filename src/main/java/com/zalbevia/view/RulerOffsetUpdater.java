/*
 * Sets the ruler's scroll offset to each animated value, keeps startOffset equal to it and
 * redraws; the animator must produce Float values.
 */
package com.zalbevia.view;

import android.animation.ValueAnimator;

class RulerOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RulerView ruler;

    RulerOffsetUpdater(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ruler.scrollOffset = (Float) animation.getAnimatedValue();
        ruler.startOffset = ruler.scrollOffset;
        ruler.invalidate();
    }
}
