/*
 * Click handler that inserts a blank Topic page right after the selected one. It then shows the
 * new page in the detail editor, selects it and smooth-scrolls the tab strip to it.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.zalbevia.teacher.response.vo.Topic;

class AddTopicClickListener implements View.OnClickListener {
    final EditCustomListenReadActivity activity;
    AddTopicClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 30 or more pages, a toast is shown and nothing is added.
        if (activity.topics.size() >= 30) {
            activity.showText("最多添加30页");
            return;
        }
        Topic topic = new Topic();
        // Inserting at the selected index + 1 puts the page after the current one, so with
        // selection 2 it lands at index 3 and later pages shift right.
        activity.topics.add(activity.topicAdapter.getSelectedIndex() + 1, topic);
        activity.topicDetailView.setTopic(topic);
        // Selection moves to the inserted page, so getSelectedIndex below returns the new page's
        // index for the scroll.
        activity.topicAdapter.selectWithRefresh(activity.topicAdapter.getSelectedIndex() + 1);
        EditCustomListenReadActivity.SmoothScrollLayoutManager layoutManager = (EditCustomListenReadActivity.SmoothScrollLayoutManager)activity.topicRecyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // scroll speed depends on how many items lie between the visible start and the new page
        layoutManager.setScrollSpeed(Math.abs(activity.topicAdapter.getSelectedIndex() - firstVisiblePosition));
        activity.topicRecyclerView.smoothScrollToPosition(activity.topicAdapter.getSelectedIndex());
    }
}
