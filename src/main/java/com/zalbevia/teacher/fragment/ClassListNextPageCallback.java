/*
 * Handles the reply to a next-page request for ClassListFragment, ending the load-more state
 * before anything else.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassListResponse;

/**
 * Appends the next page of classes; paging stops once all classes are listed.
 */
class ClassListNextPageCallback implements ResponseListener {

    final ClassListFragment fragment;

    ClassListNextPageCallback(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ClassListResponse page = (ClassListResponse) response;
        fragment.pullListView.loadMoreComplete();
        // The newest page replaces the stored response, so its totalCount is the one compared
        // below.
        fragment.classListResponse = page;
        if (page.clazzList != null) {
            fragment.classAdapter.addAll(page.clazzList);
        }
        // With 40 listed and a totalCount of 40, paging turns off. An empty page leaves the count
        // unchanged, and paging stays on while the count is still below the total.
        fragment.pullListView.setMoreEnable(fragment.classAdapter.getCount() < page.totalCount);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.pullListView.loadMoreComplete();
        // On failure, the listed classes and the paging state stay as they were.
        fragment.networkManager.handleError(exception, throwable);
    }
}
