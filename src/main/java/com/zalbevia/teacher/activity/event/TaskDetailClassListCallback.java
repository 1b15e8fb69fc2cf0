/*
 * Response listener for the task detail screen's paged class list, which runs after the task
 * detail has loaded. Success reads the activity's page field: page 1 clears the shared classes
 * list, ends the refresh and adds the header, while later pages end a load-more, and then the page
 * is appended. Failure instead uses the page given at construction, and shows a retry hint only
 * when page 1 fails with no classes listed.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.TeacherTaskClassListResponse;

class TaskDetailClassListCallback implements ResponseListener {

    final TaskDetailActivity activity;
    final int page;

    TaskDetailClassListCallback(TaskDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleClassList((TeacherTaskClassListResponse) response);
    }

    public void handleClassList(TeacherTaskClassListResponse response) {
        if (activity.page == 1) {
            activity.classes.clear();
            activity.refreshLayout.finishRefresh(true);
            activity.addHeader();
        } else {
            activity.refreshLayout.finishLoadMore(true);
        }

        // A page of at least pageSize classes keeps load-more on, and a shorter or null list turns
        // it off.
        if (response.classList != null && response.classList.size() >= activity.pageSize) {
            activity.refreshLayout.setEnableLoadMore(true);
        } else {
            activity.refreshLayout.setEnableLoadMore(false);
        }

        if (response.classList != null) {
            activity.classes.addAll(response.classList);
        }
        activity.classAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
        if (page == 1) {
            activity.refreshLayout.finishRefresh(false);
            if (activity.classes.size() == 0)
                activity.showHintView(R.drawable.bg_nonenet, new TaskDetailClassRetryListener(this));
        } else {
            activity.refreshLayout.finishLoadMore(false);
        }
    }
}
