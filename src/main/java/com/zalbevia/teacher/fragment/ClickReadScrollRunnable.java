package com.zalbevia.teacher.fragment;

/**
 * Turns the host's pager to the page that ClickReadFragment.scrollToPageLater was given.
 */
class ClickReadScrollRunnable implements Runnable {

    ClickReadScrollRunnable(ClickReadFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    ClickReadFragment fragment;
    int page;

    @Override
    public void run() {
        fragment.clickReadActivity.viewPager.setCurrentItem(page);
    }
}
