/*
 * Click listener that marks the topic on the pager's current page as confirmed, then refreshes the
 * confirm image and the pager.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.response.vo.Topic;

/**
 * Confirms the topic on the current page.
 */
class ConfirmTopicClickListener implements View.OnClickListener {
    final HwCommonActivity activity;

    ConfirmTopicClickListener(final HwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The pager index is used directly as the topic index, so pages and topics must be in the
        // same order.
        Topic topic = activity.homeworkManager.getHomework().topics.get(activity.viewPager.getCurrentItem());
        // Clicking an already confirmed topic changes nothing.
        if (!topic.isConfirmed) {
            topic.isConfirmed = true;
            activity.updateConfirmImage();
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
