/*
 * Response callback for a request made through a ConfirmStatisticsListener: on success it
 * dismisses the dialog of that listener's fragment, and on failure it shows an error toast through
 * the fragment's manager.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class DismissOnSuccessCallback implements ResponseListener<BaseResponse> {
    final ConfirmStatisticsListener owner;

    DismissOnSuccessCallback(ConfirmStatisticsListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        this.owner.fragment.dialog.dismiss();
    }

    @Override
    public void onFailure(BaseException exception, Throwable error) {
        this.owner.fragment.manager.showErrorToast(exception, error);
    }
}
