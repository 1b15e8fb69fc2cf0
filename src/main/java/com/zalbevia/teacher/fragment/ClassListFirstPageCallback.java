/*
 * Applies the first page of classes to ClassListFragment, replacing whatever the adapter held
 * before.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassListResponse;

/**
 * Shows the first page of classes in place of the listed ones. Without any loaded page a failure
 * shows the no-network hint.
 */
class ClassListFirstPageCallback implements ResponseListener {

    final ClassListFragment fragment;

    ClassListFirstPageCallback(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ClassListResponse page = (ClassListResponse) response;
        fragment.pullListView.refreshComplete();
        fragment.classListResponse = page;
        // Clearing before adding keeps a repeated refresh from listing the same classes twice.
        fragment.classAdapter.clear();
        if (page.clazzList != null) {
            fragment.classAdapter.addAll(page.clazzList);
        }
        // Load-more stays on while fewer classes are shown than totalCount. For example, 20 of 45
        // enables it and 45 of 45 disables it.
        fragment.pullListView.setMoreEnable(fragment.classAdapter.getCount() < page.totalCount);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.pullListView.refreshFailed();
        fragment.networkManager.handleError(exception, throwable);
        // classListResponse is set only on success, so it is null until a first page arrives.
        if (fragment.classListResponse == null) {
            fragment.showNoNetwork();
        }
    }
}
