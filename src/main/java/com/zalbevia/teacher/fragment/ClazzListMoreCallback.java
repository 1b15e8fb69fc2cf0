/*
 * Appends the next page of classes to the class tab's list and closes the load-more state.
 * Load-more stays enabled only while the held count is below the reply's total. On failure the
 * error is reported and load-more finishes as failed, leaving the list unchanged.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassListResponse;

class ClazzListMoreCallback implements ResponseListener {
    final TabClazzFragment fragment;

    ClazzListMoreCallback(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleClassListLoaded((ClassListResponse)response);
    }

    public void handleClassListLoaded(ClassListResponse response) {
        // Nothing is cleared here, unlike the full load, so rows build up across pages.
        fragment.clazzList.addAll(response.clazzList);
        if (fragment.clazzList.size() < response.totalCount) {
            fragment.refreshLayout.setEnableLoadMore(true);
        } else {
            fragment.refreshLayout.setEnableLoadMore(false);
        }

        fragment.clazzAdapter.notifyDataSetChanged();
        fragment.refreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        fragment.networkManager.handleError(e, t);
        fragment.refreshLayout.finishLoadMore(false);
    }
}
