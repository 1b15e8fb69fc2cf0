/*
 * Receives a topic's detail and publishes it as a single-topic homework of type 1. The homework is
 * placed in the shared HomeworkManager and its submit is started, with the result going to a
 * callback that holds the same homework. On failure the loading view is hidden and the error is
 * reported.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.TopicDetailResponse;
import com.zalbevia.teacher.response.vo.Homework;

import java.util.ArrayList;

class CustomListenPublishCallback implements ResponseListener {
    final AlbumDetailActivity activity;

    CustomListenPublishCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        TopicDetailResponse r = (TopicDetailResponse) response;
        publishTopic(r);
    }

    public void publishTopic(TopicDetailResponse r) {
        Homework hw = new Homework();
        hw.type = 1;
        hw.topics = new ArrayList<>();
        hw.topics.add(r.topic);
        HomeworkManager hm = HomeworkManager.getInstance(activity.mActivity);
        // startSubmit takes no homework argument, so the homework built here is set on the manager
        // first.
        hm.setHomework(hw);
        hm.startSubmit(activity.networkManager, false, new CustomListenPublishResultCallback(this, hw));
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
