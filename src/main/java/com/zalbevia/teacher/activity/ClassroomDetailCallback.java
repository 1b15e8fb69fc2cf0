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
        // A closing or closed classroom plays its recording only when the recording has finished,
        // and otherwise reports the broadcast has ended.
        if (classroom.status == Classroom.STATUS_CLOSE_WAIT || classroom.status == Classroom.STATUS_CLOSED) {
            activity.hideLoading();
            if (classroom.recordStatus == Classroom.RECORD_STATUS_FINISHED) {
                activity.playClassroomRecordVideo(classroom.id);
            } else {
                activity.showText("直播已结束");
            }
        } else if (classroom.status == Classroom.STATUS_INACTIVE && classroom.startTime - System.currentTimeMillis() > 10 * 60 * 1000) {//十分钟后
            activity.hideLoading();
            activity.showText("直播还未开始");
        } else {
            // Within that window, an inactive classroom is started on the server before entering, and loading
            // stays shown until then.
            if (classroom.status == Classroom.STATUS_INACTIVE) {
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
