/*
 * Relays the works-list result to the competition activity. A success, cast to
 * EventStudentTaskListResponse, goes to onWorkListLoaded; a failure shows the network error toast
 * and then calls onWorkListError.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.EventStudentTaskListResponse;

class TaskListCallback implements ResponseListener {
    final EventCompetitionDetailActivity activity;

    TaskListCallback(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTaskList((EventStudentTaskListResponse) response);
    }

    public void handleTaskList(EventStudentTaskListResponse response) {
        activity.onWorkListLoaded(response);
    }

    @Override
    public void onFailure(BaseException e, Throwable e1) {
        activity.networkManager.showErrorToast(e, e1);
        activity.onWorkListError();
    }
}
