/*
 * Keeps the question content in step with the pager by acting only on the final selection of a
 * page.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;

class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final HwContentActivity activity;

    QuestionPageChangeListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Playback stops first, then the homework manager moves to the new position, so
        // refreshContent runs only after the manager points at the selected question.
        activity.mediaManager.stopPlayback();
        activity.homeworkManager.seekToQuestion(position);
        activity.refreshContent();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
