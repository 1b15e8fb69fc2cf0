package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassListResponse;
import com.zalbevia.view.pulllistview.PullListView;

/**
 * Paging of two class lists. For the class list it asks for the next page when the list reaches
 * its end; for the class info list it receives the next page and appends it.
 */
class ClassListMoreListener implements PullListView.PullLoadMoreListener, ResponseListener {

    final ClassListFragment listFragment;
    final ClassInfoListFragment infoListFragment;

    ClassListMoreListener(ClassListFragment fragment) {
        this.listFragment = fragment;
        this.infoListFragment = null;
    }

    ClassListMoreListener(ClassInfoListFragment fragment) {
        this.listFragment = null;
        this.infoListFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        listFragment.loadNextPage();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ClassListResponse page = (ClassListResponse) response;
        infoListFragment.listView.loadMoreComplete();
        infoListFragment.response = page;
        if (page.clazzList != null) {
            infoListFragment.adapter.addAll(page.clazzList);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        infoListFragment.listView.loadMoreComplete();
        infoListFragment.networkManager.handleError(exception, throwable);
    }
}
