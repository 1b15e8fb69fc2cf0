/*
 * Finishes a sex change. On success it writes the submitted byte into the teacher info cached by
 * teacherManager, stores it back, hides loading, shows a success message and closes the screen. On
 * failure it reports the error and hides loading, leaving the screen open.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class SubmitSexCallback implements ResponseListener<BaseResponse> {
    final SubmitSexClickListener owner;
    final byte sex;

    SubmitSexCallback(SubmitSexClickListener owner, byte sex) {
        this.owner = owner;
        this.sex = sex;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // store the updated teacher info
        TeacherInfoResponse teacherInfo = owner.activity.teacherManager.getTeacherInfo();
        // The byte is 0 when the male radio button was checked and 1 otherwise, as chosen by
        // SubmitSexClickListener.
        teacherInfo.teacher.sex = this.sex;
        owner.activity.teacherManager.setTeacherInfo(teacherInfo);

        owner.activity.hideLoading();
        owner.activity.showText("修改成功");
        // finish() comes last, after the store and the message.
        owner.activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable cause) {
        owner.activity.networkManager.handleError(exception, cause);
        owner.activity.hideLoading();
    }
}
