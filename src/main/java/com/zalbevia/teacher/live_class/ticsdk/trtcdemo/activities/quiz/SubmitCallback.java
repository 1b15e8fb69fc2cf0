/*
 * Receives the reply to quiz creation from the answer board: on success it reports the option
 * letters, the selection and the new quiz id to the fragment's listener, if one is set, then
 * closes the dialog.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.IdResponse;

import java.util.ArrayList;

class SubmitCallback implements ResponseListener {

    final ConfirmClickListener listener;
    /**
     * The option letters without "+" and "-", as sent to the server.
     */
    final ArrayList list;

    SubmitCallback(ConfirmClickListener listener, ArrayList list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        onSubmitResponse((IdResponse) baseResponse);
    }

    public void onSubmitResponse(IdResponse response) {
        if(listener.fragment.listener != null) {
            listener.fragment.listener.onAnswerSubmitted(list, listener.fragment.selected, response.id);
        }
        // Dismisses even when no listener is set.
        listener.fragment.dialog.dismiss();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        // The dialog stays open with its selection, so confirm can be tapped again.
        listener.fragment.manager.showErrorToast(e, throwable);
    }
}
