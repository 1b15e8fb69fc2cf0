/*
 * Finishes an alias change. On success it writes the submitted alias into the teacher info cached
 * by teacherManager, stores it back, hides loading, shows a success message and closes the screen.
 * On failure it reports the error and hides loading, leaving the screen open.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class SubmitAliasCallback implements ResponseListener<BaseResponse> {
    final SubmitAliasClickListener owner;
    final String alias;

    SubmitAliasCallback(SubmitAliasClickListener owner, String alias) {
        this.owner = owner;
        this.alias = alias;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // store the updated teacher info
        TeacherInfoResponse teacherInfo = owner.activity.teacherManager.getTeacherInfo();
        // The alias comes from the value captured at submit time, not from the edit box, so edits
        // made while the request was in flight are ignored.
        teacherInfo.teacher.alias = this.alias;
        // The updated info is stored before finish() so that other screens read the new alias.
        owner.activity.teacherManager.setTeacherInfo(teacherInfo);

        owner.activity.hideLoading();
        // The message is shown before finish(), while the activity is still alive.
        owner.activity.showText("修改成功");
        owner.activity.finish();

    }

    @Override
    public void onFailure(BaseException exception, Throwable cause) {
        owner.activity.networkManager.handleError(exception, cause);
        owner.activity.hideLoading();
    }
}
