/*
 * Appends a later page of statistics to StudentExHwStatActivity's list, while
 * StudentExHwStatCallback replaces it. activity.statResponse is not replaced here, so load-more
 * keeps comparing against the first page's totalCount.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.StudentExerciseStatResponse;

class StudentExHwStatMoreCallback implements ResponseListener<StudentExerciseStatResponse> {

    final StudentExHwStatActivity activity;

    StudentExHwStatMoreCallback(StudentExHwStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StudentExerciseStatResponse response) {
        appendStatResponse(response);
    }

    public void appendStatResponse(StudentExerciseStatResponse response) {

        /* draw into listview */
        activity.adapter.addAll(response.clazzList);
        activity.adapter.notifyDataSetChanged();
        // Ends the load-more indicator after the rows are added; a failure ends it with
        // loadMoreFailed instead.
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onFailure(BaseException failure, Throwable exception) {
        activity.networkManager.handleError(failure, exception);
        activity.listView.loadMoreFailed();
    }

}
