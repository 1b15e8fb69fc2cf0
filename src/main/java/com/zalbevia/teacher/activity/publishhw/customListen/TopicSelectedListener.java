/*
 * Listener that shows the given topic in the detail editor; TabClickListener calls it with the
 * newly selected tab's topic.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.teacher.response.vo.Topic;

class TopicSelectedListener implements EditCustomListenReadActivity.OnTopicDeleteListener{
    final EditCustomListenReadActivity activity;
    TopicSelectedListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicDelete(int position, Topic t) {
        activity.topicDetailView.setTopic(t);
    }
}
