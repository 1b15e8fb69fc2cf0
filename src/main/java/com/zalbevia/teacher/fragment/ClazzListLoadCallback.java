/*
 * Handles a full class-list load for the class tab. The loadMore flag only chooses how the busy
 * state ends: true dismisses the loading overlay, false finishes the pull-to-refresh. On success
 * the list is replaced, load-more is enabled while fewer rows than the total are held, and the
 * header is updated. On failure a no-network hint appears only when nothing is listed.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassListResponse;
import com.zalbevia.util.StorageUtils;

class ClazzListLoadCallback implements ResponseListener {
    final TabClazzFragment fragment;
    final boolean loadMore;

    ClazzListLoadCallback(TabClazzFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleClassListResult((ClassListResponse)response);
    }

    public void handleClassListResult(ClassListResponse response) {
        if (loadMore) {
            fragment.dismissLoadingOverlay();
        } else {
            fragment.refreshLayout.finishRefresh();
        }

        // Clearing first makes this a replace rather than an append. An empty reply leaves the
        // list empty and shows the no-class hint with a retry.
        fragment.clazzList.clear();
        if (StorageUtils.isListEmpty(response.clazzList)) {
            fragment.showHint(fragment.hintView, R.drawable.bg_nonequestion, "您还未加入班级", new ClazzListRetryListener(this));
        } else {
            fragment.clazzList.addAll(response.clazzList);
            // For example, 20 rows held with a totalCount of 45 enables load-more, while 45 of 45
            // disables it.
            if (fragment.clazzList.size() < response.totalCount) {
                fragment.refreshLayout.setEnableLoadMore(true);
            } else {
                fragment.refreshLayout.setEnableLoadMore(false);
            }
        }

        fragment.clazzAdapter.notifyDataSetChanged();
        fragment.updateHeader();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        fragment.networkManager.handleError(e, t);
        if (loadMore) {
            fragment.dismissLoadingOverlay();
        } else {
            fragment.refreshLayout.finishRefresh(false);
        }

        if (fragment.clazzList.size() == 0) {
            fragment.showHint(fragment.hintView, R.drawable.bg_nonenet, new ClazzListEmptyRetryListener(this));
        }
    }
}
