/*
 * Handles a next-page change-log request: the returned rows are appended after the existing ones
 * and the load-more footer is told it finished, while a failure reports the error and marks the
 * footer failed.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ChangeLogListResponse;

class ChangeLogLoadMoreCallback implements ResponseListener {

    final ChangeLogListActivity activity;

    ChangeLogLoadMoreCallback(ChangeLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        appendChangeLogs((ChangeLogListResponse) response);
    }

    public void appendChangeLogs(final ChangeLogListResponse response) {
        // Unlike the first-page callback nothing is cleared here, so earlier pages stay in the
        // list.
        activity.adapter.addAll(response.changelogList);
        activity.adapter.notifyDataSetChanged();
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.networkManager.handleError(e, ex);
        activity.listView.loadMoreFailed();
    }
}
