/*
 * Handles a next-page response by ending the load-more animation and appending the new topics. On
 * failure it marks the load-more as failed and reports the error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TopicListResponse;

class CustomListenNextPageCallback implements ResponseListener {
    final AlbumDetailActivity activity;

    CustomListenNextPageCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onNextPageLoaded((TopicListResponse) response);
    }

    public void onNextPageLoaded(TopicListResponse r) {
        activity.refreshLayout.finishLoadMore(0);
        activity.topics.addAll(r.topicList);
        activity.adapter.notifyDataSetChanged();
        // Load-more stays on while fewer topics are held than the server's total. For example, 32
        // of 40 keeps it on, and 40 of 40 turns it off.
        activity.refreshLayout.setEnableLoadMore(activity.topics.size() < r.totalCount);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.refreshLayout.finishLoadMore(false);
        activity.networkManager.handleError(e, throwable);
    }
}
