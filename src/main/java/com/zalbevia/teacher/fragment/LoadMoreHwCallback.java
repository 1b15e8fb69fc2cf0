/*
 * Appends the next page of homework to the shared list. It never clears the list, and a null page
 * adds nothing. Load-more stays on only if this page holds exactly 15 items: 15 keeps it on, while
 * 7 or null turns it off for good until the next full reload.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwListResponse;

class LoadMoreHwCallback implements ResponseListener {

    LoadMoreHwCallback(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void onSuccess(BaseResponse baseResponse) {

        handleLoadMoreHw((ClassHwListResponse) baseResponse);
    }

    public void handleLoadMoreHw(ClassHwListResponse response) {
        fragment.refreshLayout.finishLoadMore();
        if (response.classHwList != null) {
            fragment.homeworks.addAll(response.classHwList);
        }
        fragment.adapter.notifyDataSetChanged();

        // 只有在返回数据为15条的时候才能启用加载更多
        if (response.classHwList != null && response.classHwList.size() == 15) {
            fragment.refreshLayout.setEnableLoadMore(true);
        } else {
            fragment.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        fragment.networkManager.handleError(ex, throwable);
        // Already loaded rows are kept; false marks the footer as failed so the user can try
        // again.
        fragment.refreshLayout.finishLoadMore(false);
    }
}
