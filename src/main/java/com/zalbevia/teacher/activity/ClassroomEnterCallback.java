/*
 * Receives the server result of opening an inactive classroom, a request made by
 * ClassroomDetailCallback, and enters the classroom on success. On failure, error code 102305 is
 * handled like success and the classroom is still entered. Any other error clears loading and goes
 * to the shared error handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.vo.Classroom;

class ClassroomEnterCallback implements ResponseListener<BaseResponse> {

    final ClassroomDetailCallback parent;
    final Classroom classroom;

    ClassroomEnterCallback(ClassroomDetailCallback parent, Classroom classroom) {
        this.parent = parent;
        this.classroom = classroom;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        parent.activity.enterClassroom(classroom);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        if (e.code == 102305) {
            parent.activity.enterClassroom(classroom);
        } else {
            parent.activity.hideLoading();
            parent.activity.networkManager.handleError(e, throwable);
        }
    }
}
