package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassroomDetailResponse;
import com.zalbevia.teacher.response.vo.Classroom;

class ClassroomDetailCallback implements ResponseListener {

    final BaseActivity activity;

    ClassroomDetailCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleClassroomDetail((ClassroomDetailResponse) baseResponse);
    }

    public void handleClassroomDetail(ClassroomDetailResponse classroomDetailResponse) {
        Classroom classroom = classroomDetailResponse.classroom;
        // Status 4 or 5 plays the recording only when recordStatus is 3, and otherwise reports the
        // broadcast has ended.
        if (classroom.status == 4 || classroom.status == 5) {
            activity.hideLoading();
            if (classroom.recordStatus == 3) {
                activity.playClassroomRecordVideo(classroom.id);
            } else {
                activity.showText("直播已结束");
            }
        } else if (classroom.status == 1 && classroom.startTime - System.currentTimeMillis() > 10 * 60 * 1000) {//十分钟后
            activity.hideLoading();
            activity.showText("直播还未开始");
        } else {
            // Within that window, status 1 is started on the server before entering, and loading
            // stays shown until then.
            if (classroom.status == 1) {
                activity.networkManager.openClassroom(classroom.id, new ClassroomEnterCallback(this, classroom));
            } else {
                activity.enterClassroom(classroom);
            }
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
