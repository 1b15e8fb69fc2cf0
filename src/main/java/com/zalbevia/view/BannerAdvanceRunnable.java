/*
 * Moves the banner pager one page forward with smooth scrolling, and only when the pager has
 * children and an adapter set.
 */
package com.zalbevia.view;

class BannerAdvanceRunnable implements Runnable {
    final BannerAutoScrollTask task;

    BannerAdvanceRunnable(BannerAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.banner.pager.getChildCount() != 0 && task.banner.pager.getAdapter() != null) {
            task.banner.pager.setCurrentItem(task.banner.pager.getCurrentItem() + 1,
                    true);
        }
    }
}
