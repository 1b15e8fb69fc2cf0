/*
 * Response listener for a student list request. It hands the response to the activity's
 * onStudentsLoaded and any failure to its onLoadFailed, so all list handling stays in the
 * activity.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherTaskClassStudentListResponse;

class TaskStudentListLoadCallback implements ResponseListener {

    final TaskStudentListActivity activity;

    TaskStudentListLoadCallback(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects the request to return a class student list response.
        handleStudentList((TeacherTaskClassStudentListResponse) response);
    }

    public void handleStudentList(TeacherTaskClassStudentListResponse response) {
        activity.onStudentsLoaded(response);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.onLoadFailed(e, t);
    }
}
