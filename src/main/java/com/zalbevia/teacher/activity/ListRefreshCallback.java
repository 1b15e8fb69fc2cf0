/*
 * Handles the reply to StudentHwListActivity's pull-to-refresh request: on success it replaces the
 * activity's class homework and refills the adapter, and on failure it marks the refresh failed
 * and passes the error on.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwInfoResponse;

/**
 * Lists the student homework of the reloaded class homework and ends the refresh.
 */
class ListRefreshCallback implements ResponseListener {

    final StudentHwListActivity activity;

    ListRefreshCallback(StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ClassHwInfoResponse info = (ClassHwInfoResponse) response;
        // The refresh indicator is ended first, so it stops even when the reply carries no
        // homework.
        activity.listView.refreshComplete();
        activity.homework = info.classHomework;
        activity.adapter.clear();
        // With no class homework or no student list, the adapter stays cleared and the list shows
        // empty.
        if (info.classHomework != null && info.classHomework.studentHwList != null) {
            activity.adapter.addAll(info.classHomework.studentHwList);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.listView.refreshFailed();
        activity.networkManager.handleError(exception, throwable);
    }
}
