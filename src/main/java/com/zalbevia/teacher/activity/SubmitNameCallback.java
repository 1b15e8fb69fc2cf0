/*
 * Finishes a name change. On success it writes the submitted name into the teacher info cached by
 * teacherManager, stores it back, hides loading, shows a success message and closes the screen. On
 * failure it reports the error and hides loading, so the screen stays open to try again.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class SubmitNameCallback implements ResponseListener<BaseResponse> {
    final SubmitNameClickListener owner;
    final String name;

    SubmitNameCallback(SubmitNameClickListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // store the updated teacher info
        TeacherInfoResponse teacherInfo = owner.activity.teacherManager.getTeacherInfo();
        // The name is the trimmed value captured when the request was sent, not the current
        // edit-box text.
        teacherInfo.teacher.name = this.name;
        // Stored before finish() so that later screens read the new name.
        owner.activity.teacherManager.setTeacherInfo(teacherInfo);

        owner.activity.hideLoading();
        owner.activity.showText("修改成功");
        owner.activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable cause) {
        owner.activity.networkManager.handleError(exception, cause);
        owner.activity.hideLoading();
    }
}
