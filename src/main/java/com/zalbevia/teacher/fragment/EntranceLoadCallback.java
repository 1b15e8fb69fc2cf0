/*
 * Passes an entrance reply for the exercise tab straight to the fragment's applyEntrance.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.EntranceResponse;

class EntranceLoadCallback implements ResponseListener {
    final TabExerciseFragment fragment;

    EntranceLoadCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleEntrance((EntranceResponse)response);
    }

    public void handleEntrance(EntranceResponse response) {
        fragment.applyEntrance(response);
    }

    /**
     * Failures are ignored entirely: the user sees no error and the fragment is left untouched.
     */
    @Override
    public void onFailure(BaseException e, Throwable t) {
    }

}
