/*
 * Response listener for the urge request sent by the urge click listener. It reaches the activity
 * through that listener, hides the loading indicator on either outcome, then shows a success
 * message or passes the error to the network manager.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class TaskStudentUrgeCallback implements ResponseListener<BaseResponse> {

    final TaskStudentUrgeClickListener parent;

    TaskStudentUrgeCallback(TaskStudentUrgeClickListener parent) {
        this.parent = parent;
    }

    public void onSuccess(BaseResponse response) {
        parent.activity.hideLoading();
        parent.activity.showText("督促成功");
    }

    public void onFailure(BaseException e, Throwable t) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(e, t);
    }
}
