/*
 * Appends the next page of student exercises to StudentHwListFragment and finishes load-more. On
 * failure the error is reported and load-more is cancelled, leaving the rows unchanged.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.StudentExerciseListResponse;

class ExerciseListRefreshCallback implements ResponseListener {
    final StudentHwListFragment owner;

    ExerciseListRefreshCallback(StudentHwListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleExerciseListUpdate((StudentExerciseListResponse)response);
    }

    public void handleExerciseListUpdate(StudentExerciseListResponse response) {
        // Unlike the full load, neither the adapter nor loadedCount is reset first, so this page
        // adds to what is already shown.
        owner.appendHomeworks(response);
        owner.adapter.notifyDataSetChanged();
        owner.listView.finishLoadMore();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        owner.networkManager.handleError(e, t);
        owner.listView.cancelLoadMore();
    }
}
