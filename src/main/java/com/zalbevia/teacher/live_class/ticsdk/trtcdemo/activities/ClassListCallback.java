/*
 * Handles one page of the class list for the student picker. A first-page result replaces the list
 * and ends pull-to-refresh, while a later page ends load-more and appends. Load-more stays enabled
 * only after a full page arrives. On failure, a first page with no classes shows a retry hint.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassListResponse;

class ClassListCallback implements ResponseListener {

    final SelectStudentActivity activity;

    ClassListCallback(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onClassListLoaded((ClassListResponse) response);
    }

    public void onClassListLoaded(ClassListResponse response) {
        // Page 1 is a refresh, so the old classes are dropped before the new ones are appended
        // below.
        if (activity.pageIndex == 1) {
            activity.clazzes.clear();
            activity.refreshLayout.finishRefresh(true);
            if (response.clazzList == null || response.clazzList.size() == 0)
                activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.refreshLayout.finishLoadMore(true);// 结束加载更多
        }
        // A full page means more may exist: with pageSize 10, a reply of 10 classes keeps
        // load-more on, and a reply of 7 turns it off.
        if (response.clazzList != null && response.clazzList.size() >= activity.pageSize)
            activity.refreshLayout.setEnableLoadMore(true);// true 开启加载功能
        else
            activity.refreshLayout.setEnableLoadMore(false);// false 彻底关闭加载功能
        if (response.clazzList != null)
            activity.clazzes.addAll(response.clazzList);
        activity.studentAdapter.notifyDataSetChanged();


    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        activity.networkManager.handleError(exception, e);
        if (activity.pageIndex == 1) {
            activity.refreshLayout.finishRefresh(false);
            // The retry hint replaces the list only when nothing is shown; an older list stays
            // visible after a failed refresh.
            if (activity.clazzes.size() == 0) {
                activity.showHintView(R.drawable.bg_nonenet, new HintRetryClickListener(this));
            }
        } else {
            activity.refreshLayout.finishLoadMore(false);// 结束加载更多
        }
    }
}
