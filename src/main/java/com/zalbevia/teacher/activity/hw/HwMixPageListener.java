/*
 * Page-change listener for the mix pager in which only selection acts. It stops audio playback and
 * every video view, sets the manager's current topic to the new position, then re-initialises the
 * current fragment.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;

import com.zalbevia.view.VideoView;

/**
 * 当页面通过左右滑动或者其他途径切换的时候，需要对音频播放进行处理
 */
class HwMixPageListener implements ViewPager.OnPageChangeListener {
    final HwMixActivity activity;

    HwMixPageListener(HwMixActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(final int currentItem, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        activity.mediaManager.stopPlayback();
        for (VideoView view : activity.videoViews) {
            view.stopPlayback();
        }
        // The topic changes before initCurrentFragment runs, so fragment setup works on the newly
        // selected topic.
        activity.homeworkManager.setCurrentTopic(position, true);
        activity.initCurrentFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
