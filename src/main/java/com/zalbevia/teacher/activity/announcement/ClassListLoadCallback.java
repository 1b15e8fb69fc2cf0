/*
 * Receives the class list for create mode. On success it stores the classes on the activity and
 * binds the form. On failure it reports the error and shows a hint whose tap loads the list again.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.GradeClassListResponse;

final class ClassListLoadCallback implements ResponseListener {
    final AnnouncementEditActivity activity;

    ClassListLoadCallback(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on this request delivering a GradeClassListResponse.
        handleResponse((GradeClassListResponse) response);
    }

    public void handleResponse(GradeClassListResponse response) {
        activity.hideLoadingView(activity.loadingView);
        activity.classes = response.classes;
        activity.bindViews();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoadingView(activity.loadingView);
        activity.networkManager.handleError(e, throwable);
        activity.showHintView(R.drawable.bg_nonenet, new RetryClassListListener(this));
    }
}
