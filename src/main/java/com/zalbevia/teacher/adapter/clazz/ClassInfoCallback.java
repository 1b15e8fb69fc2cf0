/*
 * Handles the class-info request started by CreditClickListener. On success it clears the loading
 * indicator and opens the credit screen with the loaded response. On failure it clears the
 * indicator and shows an error toast.
 */
package com.zalbevia.teacher.adapter.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.clazz.CreditActivity;
import com.zalbevia.teacher.response.ClassInfoResponse;

class ClassInfoCallback implements ResponseListener {
    final CreditClickListener parentListener;
    final BaseActivity activity;

    ClassInfoCallback(CreditClickListener parentListener, BaseActivity activity){
        this.parentListener = parentListener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects the loadClassInfo request to answer with a ClassInfoResponse.
        onClassInfoLoaded((ClassInfoResponse)response);
    }

    public void onClassInfoLoaded(ClassInfoResponse response){
        activity.hideLoading();
        CreditActivity.start(activity, response);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.getNetworkManager().showErrorToast(e,t);
    }
}
