/*
 * Handles the first-page change-log request. On success it replaces the adapter's rows with the
 * returned list and keeps the response on the activity. On failure it stops the pull-to-refresh,
 * reports the error and, if nothing has loaded yet, shows a network hint with a retry button.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ChangeLogListResponse;

class ChangeLogListCallback implements ResponseListener {

    final ChangeLogListActivity activity;

    ChangeLogListCallback(ChangeLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        showChangeLogs((ChangeLogListResponse) response);
    }

    public void showChangeLogs(final ChangeLogListResponse response) {
        activity.listView.refreshComplete();    // 停止刷新
        // Both a non-empty and an empty page clear the adapter, so no earlier rows stay behind
        // the hint.
        if (response.changelogList.size() > 0) {
            // 第一次加载数据
            activity.adapter.clear();
            // Storing the response marks that data has loaded, which onFailure checks before it
            // shows the network hint.
            activity.changeLogResponse = response;
            activity.adapter.addAll(response.changelogList);
            activity.adapter.notifyDataSetChanged();
        } else {
            // 页面没有数据
            activity.adapter.clear();
            activity.changeLogResponse = response;
            activity.adapter.notifyDataSetChanged();
            activity.showHintView(R.drawable.bg_noneanydata, new ChangeLogEmptyRetryListener(this));
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.listView.refreshFailed();    // 停止刷新
        activity.networkManager.handleError(e, ex);
        // 尚未加载到数据时显示网络异常提示View
        if (activity.changeLogResponse == null) {
            // Once any response is stored, even an empty one, later failures keep the current rows
            // instead of covering them with this hint.
            activity.showHintView(R.drawable.bg_nonenet, new ChangeLogNetRetryListener(this));
        }
    }
}
