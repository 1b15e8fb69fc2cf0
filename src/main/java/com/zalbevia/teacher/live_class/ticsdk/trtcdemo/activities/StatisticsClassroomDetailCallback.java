/*
 * Handles the classroom detail request for ClassStatisticsActivity. On success it hides the
 * loading view and renders the returned classroom. On failure it hides the loading view, reports
 * the error and shows a no-network hint whose retry listener is built from this callback.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassroomDetailResponse;

class StatisticsClassroomDetailCallback implements ResponseListener {
    final ClassStatisticsActivity activity;

    StatisticsClassroomDetailCallback(ClassStatisticsActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(BaseResponse response) {
        handleDetail((ClassroomDetailResponse)response);
    }

    public void onFailure(BaseException e, Throwable t) {
        this.activity.hideLoading();
        this.activity.networkManager.handleError(e, t);
        this.activity.showHintView(R.drawable.bg_nonenet, new StatisticsRetryClickListener(this));
    }

    public void handleDetail(ClassroomDetailResponse response) {
        this.activity.hideLoading();
        this.activity.renderClassroom(response.classroom);
    }
}
