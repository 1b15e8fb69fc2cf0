/*
 * Page-change listener for the marking pager in which only selection acts. It stops playback,
 * seeks the homework manager to the selected position's question, then refreshes the question view
 * so that it reads the new current question.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;

/**
 *
 * 当页面通过左右滑动或者其他途径切换的时候，需要对音频播放进行处理
 */
class HwMarkPageListener implements ViewPager.OnPageChangeListener {
    final HwMarkActivity activity;
    HwMarkPageListener(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {

        activity.mediaManager.stopPlayback();
        activity.homeworkManager.seekToQuestion(position);
        activity.refreshQuestion();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
