/*
 * Closes the dialog once the server has finished the quiz. On failure it only shows an error and
 * leaves the dialog open.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class CloseQuizCallback implements ResponseListener<BaseResponse> {

    final CloseButtonListener closeListener;

    CloseQuizCallback(CloseButtonListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        closeListener.fragment.dialog.dismiss();
        // If reading was still on, tells the host it is now off for the current question, so the
        // host's state matches the closed dialog.
        if (closeListener.fragment.readStateListener != null && closeListener.fragment.reading) {
            closeListener.fragment.readStateListener.onReadToggle(closeListener.fragment.quizId, closeListener.fragment.questionId, false);
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        closeListener.fragment.quizManager.showErrorToast(e, throwable);
    }
}
