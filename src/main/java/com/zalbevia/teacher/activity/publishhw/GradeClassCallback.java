/*
 * Handles the class list request: on success it hides loading, shows the class list and hands the
 * classes with the selected book's lessons, or null when no book is set, to
 * refreshClassAndLessons. On failure it reports the error and shows a no-network hint whose
 * RetryClickListener reloads through this callback.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.GradeClassListResponse;

class GradeClassCallback implements ResponseListener {

    final MixPublishActivity activity;


    GradeClassCallback(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }


    @Override
    public void onSuccess(BaseResponse response) {
        onClassListLoaded((GradeClassListResponse)response);
    }
    public void onClassListLoaded(GradeClassListResponse response){
        activity.hideLoading();
        activity.classRecycler.setVisibility(View.VISIBLE);
        // A null response, null list or empty list shows the no-class hint instead, yet the
        // recycler was already made visible above.
        if(response ==null || response.classes==null || response.classes.size()==0){
            activity.showHintView(R.drawable.img_no_class, null);
        }else {
            activity.refreshClassAndLessons(response.classes, activity.book != null ? activity.book.lessons : null);
        }

    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e,t);
        activity.showHintView(R.drawable.bg_nonenet, new RetryClickListener(this));
    }
}
