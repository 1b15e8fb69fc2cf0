/*
 * Handles the student list for one expanded class group. On success it stores the list on the
 * class at the captured group position and refreshes the adapter. On failure it handles the error
 * and hides loading, leaving that class without students.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.StudentListResponse;

class StudentListCallback implements ResponseListener {

    final StudentGroupExpandListener parent;
    final int groupPosition;

    StudentListCallback(StudentGroupExpandListener parent, int groupPosition) {
        this.parent = parent;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onStudentsLoaded((StudentListResponse) response);
    }

    public void onStudentsLoaded(StudentListResponse response) {
        parent.activity.hideLoading();
        // A null studentList from the server leaves the class unloaded, so the next expansion
        // requests it again.
        parent.activity.clazzes.get(groupPosition).students = response.studentList;
        parent.activity.studentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailure(BaseException exception, Throwable e) {
        parent.activity.networkManager.handleError(exception, e);
        parent.activity.hideLoading();
    }
}
