/*
 * On each page change of a TopicSplitFragment's question pager, refreshes the owner's indicator
 * and posts a ResetEvent; scroll progress and state changes are ignored.
 */
package com.zalbevia.teacher.fragment.topic;

import android.support.v4.view.ViewPager;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class TopicPageListener implements ViewPager.OnPageChangeListener {
    final TopicSplitFragment owner;
    TopicPageListener(TopicSplitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position
    ) {
        owner.updatePageIndicator();
        // Posted after the indicator update, with no page position attached.
        EventBusManager.getInstance().post(new EventMessages.ResetEvent());
    }
}
