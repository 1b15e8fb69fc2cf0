/*
 * Response listener for the task detail request, the first step in loading the task detail screen.
 * Success stores the detail on the activity and then loads the class page given at construction,
 * so classes are always requested after the detail.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.TeacherTaskDetailResponse;

class TaskDetailInfoCallback implements ResponseListener {

    final TaskDetailActivity activity;
    final int page;

    TaskDetailInfoCallback(TaskDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTaskDetail((TeacherTaskDetailResponse) response);
    }

    public void handleTaskDetail(TeacherTaskDetailResponse response) {
        // The detail is stored first so that later readers, such as the signed-students click,
        // find it.
        activity.response = response;
        activity.loadClassPage(page);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
        activity.refreshLayout.finishRefresh(false);
        // finishRefresh(false) runs on every failure. The hint shows only when neither the task
        // detail nor any class has loaded.
        if (activity.response == null && activity.classes.size() == 0)
            activity.showHintView(R.drawable.bg_nonenet, new TaskDetailRetryListener(this));
    }
}
