/*
 * Bound to one topic; a click maps the topic's media URL to a local path through the homework
 * manager and opens the video screen with the foreign title.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.Topic;

/**
 * Plays the topic's video.
 */
class TopicPlayClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Topic topic;

    TopicPlayClickListener(StudentHwCoverActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        activity.gotoVideo(activity, activity.homeworkManager.toLocalPath(topic.mediaUrl), topic.foreignTitle);
    }
}
