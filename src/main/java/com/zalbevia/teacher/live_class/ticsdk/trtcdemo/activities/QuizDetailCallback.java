/*
 * Handles the quiz detail response. On success it builds a ReadResultDialogFragment from the quiz,
 * the activity's user list and its TRTC cloud, stores it in activity.readingDialog and registers
 * the activity as its read state listener. On failure it shows the network error toast.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.QuizDetailResponse;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult.ReadResultDialogFragment;

class QuizDetailCallback implements ResponseListener {

    final TICClassMainLandScopeActivity activity;

    QuizDetailCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        showQuiz((QuizDetailResponse) response);
    }

    public void showQuiz(QuizDetailResponse response) {
        activity.readingDialog = ReadResultDialogFragment.newInstance(activity.mActivity, response.quiz, activity.users, activity.trtcCloud);
        // The listener is attached only when a dialog was created.
        if (activity.readingDialog != null) {
            activity.readingDialog.setReadStateListener(activity);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable thrown) {
        activity.networkManager.showErrorToast(exception, thrown);
    }
}
