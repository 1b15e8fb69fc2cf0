/*
 * Timer tick that, while banner.autoScroll is set, posts a page advance to banner.handler rather
 * than touching the pager from the Timer thread.
 */
package com.zalbevia.view;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final BannerView banner;

    BannerAutoScrollTask(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.autoScroll) {
            banner.handler.post(new BannerAdvanceRunnable(this));
        }
    }
}
