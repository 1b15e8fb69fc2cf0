/*
 * Page-change listener that uses activity.pageChanging to tell user swipes apart from programmatic
 * page changes. A user selection moves the current topic and requests play. A programmatic change
 * submits the current question, or refreshes everything when there is none. While settling, it
 * locks paging unless playing and schedules an unlock.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class NewClickReadPageListener implements ViewPager.OnPageChangeListener {
    final NewClickReadActivity activity;
    NewClickReadPageListener(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        if (!activity.pageChanging) {
            // Playback keeps running through the change while activity.playing is set.
            if (!activity.playing)
                activity.mediaManager.stopPlayback();
            activity.homeworkManager.setCurrentTopic(position, true);
            activity.requestPlay();

        } else {
            if(activity.homeworkManager.getCurrentQuestion() != null) {
                EventBusManager.getInstance().post(new EventMessages.QuestionSubmitEvent().setData(activity.homeworkManager
                                .getCurrentQuestion()));
            } else {
                activity.refreshAll();
            }
            // Cleared here so that the next selection counts as a user swipe again.
            activity.pageChanging = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                Log.d("aaaaaa", "0");
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                Log.d("aaaaaa", "1");
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                Log.d("aaaaaa", "2");
                if (!activity.playing) {
                    // Locking only when idle stops a second swipe before the 500 ms unlock posted
                    // below.
                    activity.viewPager.setPagingEnabled(false);
                }
                activity.handler.postDelayed(new NewClickReadUnlockRunnable(this), 500L);
                break;
            default:
                break;
        }
    }
}
