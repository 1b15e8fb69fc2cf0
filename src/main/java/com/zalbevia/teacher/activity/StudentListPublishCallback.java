/*
 * Handles the reply to publishing class homework to newly chosen students. Success shows a
 * confirmation and closes StudentListActivity. Failure is reported through the network manager and
 * leaves the screen open, so the selection can be sent again.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class StudentListPublishCallback implements ResponseListener<BaseResponse> {

    final StudentListPublishClickListener clickListener;

    StudentListPublishCallback(StudentListPublishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        clickListener.activity.showText("发布成功");
        clickListener.activity.finish();
    }

    @Override
    public void onFailure(BaseException failure, Throwable t) {
        clickListener.activity.networkManager.handleError(failure, t);
    }

}
