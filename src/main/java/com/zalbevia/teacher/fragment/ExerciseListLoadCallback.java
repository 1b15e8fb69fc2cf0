/*
 * Handles a full load of student exercises for StudentHwListFragment. On success the reply is
 * kept, the adapter and loadedCount are reset and the rows are appended. An empty reply shows a
 * hint whose text depends on judgeStatus. On failure a no-network hint appears only if no reply
 * was ever stored.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.StudentExerciseListResponse;

class ExerciseListLoadCallback implements ResponseListener {
    final StudentHwListFragment owner;

    ExerciseListLoadCallback(StudentHwListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleExerciseListResult((StudentExerciseListResponse)response);
    }

    public void handleExerciseListResult(StudentExerciseListResponse response) {
        // The reply is stored before any checks, so once a reply has arrived, a later failure
        // keeps the current rows and skips the no-network hint.
        owner.hwListResponse = response;

        owner.adapter.clear();
        owner.loadedCount = 0;
        if (response != null && response.studentHwList != null && response.studentHwList.size() != 0) {
            owner.appendHomeworks(response);
            owner.adapter.notifyDataSetChanged();
        } else {
            if (owner.judgeStatus == 2) {
                owner.showHint(owner.hintView, R.drawable.bg_noneexercises_0, "暂无待批阅的练习", owner.itemClickListener);
            } else {
                owner.showHint(owner.hintView, R.drawable.bg_noneexercises_0, "暂无练习", owner.itemClickListener);
            }
        }
        owner.listView.completeRefresh();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        owner.networkManager.handleError(e, t);
        owner.listView.failRefresh();

        if (owner.hwListResponse == null) {
            owner.showHint(owner.hintView, R.drawable.bg_nonenet, owner.itemClickListener);
        }
    }
}
