/*
 * Handles the reply to a next-page request for a class's homework list. Both outcomes end the
 * load-more state first. Success keeps the rows already listed and adds the page's rows through
 * appendHomeworks.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwListResponse;

/**
 * Appends the next page of the class's homework below the listed ones.
 */
class HwListNextPageCallback implements ResponseListener {
    final HwListActivity activity;

    HwListNextPageCallback(HwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ClassHwListResponse page = (ClassHwListResponse) response;
        activity.listView.finishLoadMore();
        // The newest page replaces hwListResponse, so HwListHasMoreListener judges only by this
        // page: 15 rows offers more, 9 stops.
        activity.hwListResponse = page;
        if (page.classHwList != null) {
            activity.appendHomeworks(page);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        // On failure, hwListResponse and the listed rows stay as they were.
        activity.listView.finishLoadMore();
        activity.networkManager.handleError(exception, throwable);
    }
}
