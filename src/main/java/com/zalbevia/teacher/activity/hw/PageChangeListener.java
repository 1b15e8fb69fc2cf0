/*
 * Pager listener for the answer preview. When a page is selected it stops audio playback if the
 * current question's answer type is 1. For answer type 2 it finds the selected page's view by its
 * tag and plays that page's video.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.view.VideoView;

/**
 * Stops audio or starts the video of the selected answer page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final StudentHwCoverActivity activity;

    PageChangeListener(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        if (activity.dataManager.getCurrentQuestion().answerType == 1) {
            activity.audioPlayer.stopPlayback();
        }
        if (activity.dataManager.getCurrentQuestion().answerType == 2) {
            // Item views are found by the tag VIEWPAGER_ITEM followed by the pager index, e.g.
            // VIEWPAGER_ITEM2 for page 2, so the adapter must set that tag on each page.
            View view = activity.previewPager.findViewWithTag("VIEWPAGER_ITEM" + activity.previewPager.getCurrentItem());
            // The view is missing when the page has not been created yet; then nothing plays.
            if (view != null) {
                // The video view is stored on the activity so that starting a recording can stop
                // it.
                activity.videoView = (VideoView) view.findViewById(R.id.hw_cover_answers_videoView);
                activity.videoView.play();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
