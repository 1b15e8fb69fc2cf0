/*
 * Scroller for the banner pager that replaces every requested scroll duration with the fixed
 * duration given at construction.
 */
package com.zalbevia.view;

import android.content.Context;
import android.widget.Scroller;

class BannerScroller extends Scroller {
    final BannerView banner;
    final int duration;

    BannerScroller(BannerView banner, Context context, int duration) {
        super(context);
        this.banner = banner;
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored, so a 250 ms request still runs for this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
