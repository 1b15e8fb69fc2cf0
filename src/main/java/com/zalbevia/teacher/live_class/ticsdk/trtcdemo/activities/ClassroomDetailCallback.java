/*
 * Receives the refreshed classroom detail requested by ClassroomRefreshRunnable. It swaps the
 * detail into the activity, then rebuilds users, user states and role media in that order.
 * Failures are ignored, so the previous classroom stays in place.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassroomDetailResponse;

class ClassroomDetailCallback implements ResponseListener {

    final ClassroomRefreshRunnable parent;

    ClassroomDetailCallback(ClassroomRefreshRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onClassroomDetail((ClassroomDetailResponse) response);
    }

    public void onClassroomDetail(ClassroomDetailResponse response) {
        // Replacing the classroom first lets initUsers and the later steps read the new data.
        parent.activity.classroom = response.classroom;
        parent.activity.initUsers();
        parent.activity.refreshUserStates();
        parent.activity.applyRoleMedia();
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
    }
}
