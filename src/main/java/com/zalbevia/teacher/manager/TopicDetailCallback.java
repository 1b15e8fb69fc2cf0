/*
 * Handles the reply to the topic update sent by TopicSubmitTask. On success it clears the
 * manager's processing flag and, when a listener is set, publishes a TopicUpdateEvent with the
 * returned topic before reporting success. On failure it records the error and reports false.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.publishhw.customListen.EditCustomListenReadActivity;
import com.zalbevia.teacher.response.TopicDetailResponse;

class TopicDetailCallback implements ResponseListener {

    final TopicSubmitTask task;

    TopicDetailCallback(TopicSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response is cast unchecked, so any response type other than TopicDetailResponse
        // throws ClassCastException here.
        onTopicDetail((TopicDetailResponse) response);
    }

    public void onTopicDetail(TopicDetailResponse topicDetailResponse) {
        task.waitTask.manager.processing = false;

        // The update event is published only when a listener is set, so without one the returned
        // topic is dropped.
        if (task.waitTask.callback != null) {
            EditCustomListenReadActivity.TopicUpdateEvent mUpdateEvent = new EditCustomListenReadActivity.TopicUpdateEvent();
            mUpdateEvent.topic = topicDetailResponse.topic;
            EventBusManager.getInstance().subscribeRecordEvent(mUpdateEvent);
            // Called after the event is published, so subscribers see the new topic before the
            // listener learns of success.
            task.waitTask.callback.onComplete(true, task.waitTask.manager.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Added before the report, so the listener's list includes this failure.
        task.waitTask.manager.errors.add(exception);
        task.waitTask.manager.processing = false;

        if (task.waitTask.callback != null)
            task.waitTask.callback.onComplete(false, task.waitTask.manager.errors);
    }
}
