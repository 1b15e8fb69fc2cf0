/*
 * Copies each Float animated value into the ruler's scrollOffset and startOffset, then redraws,
 * behaving the same as RulerOffsetUpdater.
 */
package com.zalbevia.view;

import android.animation.ValueAnimator;

class RulerScrollUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RulerView ruler;

    RulerScrollUpdater(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ruler.scrollOffset = (Float) animation.getAnimatedValue();
        ruler.startOffset = ruler.scrollOffset;
        ruler.invalidate();
    }
}
