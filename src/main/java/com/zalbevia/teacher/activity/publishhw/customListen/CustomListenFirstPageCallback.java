/*
 * Handles the response to a first-page topic request. On success it replaces the activity's topic
 * list, redraws the adapter, and shows an empty hint or hides the hint. On failure it ends the
 * refresh and shows a network-error hint, but only if no topics are already displayed. Both hints
 * get click listeners that retry through a new refresh.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.TopicListResponse;

class CustomListenFirstPageCallback implements ResponseListener {
    final AlbumDetailActivity activity;

    CustomListenFirstPageCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        TopicListResponse r = (TopicListResponse) response;
        onFirstPageLoaded(r);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.refreshLayout.finishRefresh(0, false);
        activity.networkManager.handleError(e, throwable);
        // After a failed reload the old topics stay on screen, and the error hint appears only
        // when there is nothing to show.
        if (activity.topics.isEmpty()) {
            activity.showHintView(R.drawable.bg_nonenet, new CustomListenNetErrorClickListener(this));
        }
    }

    public void onFirstPageLoaded(TopicListResponse r) {
        activity.refreshLayout.finishRefresh(0, true);
        activity.updateViews();
        activity.topics.clear();
        activity.topics.addAll(r.topicList);
        activity.adapter.notifyDataSetChanged();
        if (activity.topics.isEmpty()) {
            activity.showHintView(R.drawable.bg_none, "单元内暂无素材", new CustomListenEmptyHintClickListener(this));
        } else {
            activity.hideHintView();
        }
        // Load-more is enabled only if the first page returned at least 16 topics; for example, 15
        // topics disables it.
        activity.refreshLayout.setEnableLoadMore(activity.topics.size() >= 16);
    }
}
