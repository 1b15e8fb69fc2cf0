/*
 * Response handler for the finish-quiz request sent by QuizStopClickListener. Success refreshes
 * the class state with false; failure is ignored and leaves the screen as it was.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class QuizStopCallback implements ResponseListener<BaseResponse> {

    final QuizStopClickListener parent;

    QuizStopCallback(QuizStopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.activity.refreshClassState(false);
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {

    }
}
