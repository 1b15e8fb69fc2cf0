/*
 * Applies each fling animation step to the ruler's scroll offset and keeps the offset within
 * bounds.
 */
package com.zalbevia.view;

import android.animation.ValueAnimator;

class RulerFlingUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RulerView ruler;

    RulerFlingUpdater(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; each value is a delta added to the current
        // offset.
        ruler.scrollOffset += (Integer) animation.getAnimatedValue();
        // The upper bound is half the measured width, for example 500 for a 1000-pixel ruler; the
        // lower bound is the offset of maxScale.
        if (ruler.scrollOffset >= ruler.measuredWidth / 2) {
            ruler.scrollOffset = ruler.measuredWidth / 2;
        } else if (ruler.scrollOffset <= ruler.scaleToOffset(ruler.maxScale)) {
            ruler.scrollOffset = ruler.scaleToOffset(ruler.maxScale);
        }
        ruler.startOffset = ruler.scrollOffset;
        ruler.invalidate();
    }
}
