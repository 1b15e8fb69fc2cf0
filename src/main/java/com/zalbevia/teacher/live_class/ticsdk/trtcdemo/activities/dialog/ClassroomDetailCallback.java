/*
 * Receives the classroom-detail response for a ClassStatisticsDialog. On success it removes the
 * loading overlay and renders the classroom. On failure it removes the overlay, shows an error
 * toast and shows a hint view whose click retries through NetworkRetryListener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassroomDetailResponse;

class ClassroomDetailCallback implements ResponseListener {
    final ClassStatisticsDialog dialogFragment;

    ClassroomDetailCallback(ClassStatisticsDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response is cast without a check, so this listener must be passed only to the
        // classroom-detail request.
        onClassroomLoaded((ClassroomDetailResponse) response);
    }

    public void onClassroomLoaded(ClassroomDetailResponse response) {
        dialogFragment.dismissLoadingAnimation();
        dialogFragment.renderClassroom(response.classroom);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        dialogFragment.dismissLoadingAnimation();
        dialogFragment.activity.getNetworkManager().showErrorToast(e, t);
        dialogFragment.showHintView(R.drawable.bg_nonenet, new NetworkRetryListener(this));
    }
}
