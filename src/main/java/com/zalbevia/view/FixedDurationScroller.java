/*
 * Scroller whose five-argument startScroll uses a settable duration, 250 ms unless setDuration
 * changes it.
 */
package com.zalbevia.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int duration = 250;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Takes effect for the next scroll that starts.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // This overload keeps Scroller's own default duration, so setDuration does not affect it.
        super.startScroll(startX, startY, dx, dy);
    }
}
