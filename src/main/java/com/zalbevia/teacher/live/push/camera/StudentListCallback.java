/*
 * Handles the student list reply for one class row. On success it marks the audience item
 * expanded, copies the counts and students onto it and redraws the adapter, so getView shows the
 * grid and the response counts. On failure it shows an error toast, and the row stays collapsed.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveromClassStudentResponse;

/**
 * Internal class to load liveroom class students.
 */
class StudentListCallback implements ResponseListener {
    final ExpandClickListener expandClick;

    StudentListCallback(ExpandClickListener expandClick) {
        this.expandClick = expandClick;
    }

    @Override
    public void onSuccess(BaseResponse res) {
        LiveromClassStudentResponse resp = (LiveromClassStudentResponse)res;
        handleStudentList(resp);
    }

    public void handleStudentList(LiveromClassStudentResponse response) {
        // isExpand is set only here, so a row expands only after a successful reply.
        expandClick.audience.isExpand = true;
        expandClick.audience.activeCount = response.activeCount;
        expandClick.audience.totalCount = response.totalCount;
        expandClick.audience.studentList = response.studentList;
        expandClick.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        expandClick.adapter.manager.showErrorToast(e, throwable);
    }
}
