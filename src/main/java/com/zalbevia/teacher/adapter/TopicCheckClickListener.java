package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.response.vo.Topic;

/**
 * Checks or unchecks a topic of the book detail list.
 */
class TopicCheckClickListener implements View.OnClickListener {
    final BookDetailAdapter adapter;
    final Topic topic;

    TopicCheckClickListener(BookDetailAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleTopic(topic);
    }
}
