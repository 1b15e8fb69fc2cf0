/*
 * Binds the first page of student exercise statistics into StudentExHwStatActivity after a
 * refresh. A non-empty result replaces the list and becomes activity.statResponse, whose
 * totalCount StudentExHwStatLoadMoreListener uses; an empty result shows a no-data hint instead.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.StudentExerciseStatResponse;

class StudentExHwStatCallback implements ResponseListener<StudentExerciseStatResponse> {

    final StudentExHwStatActivity activity;

    StudentExHwStatCallback(StudentExHwStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StudentExerciseStatResponse response) {
        bindStatResponse(response);
    }

    public void bindStatResponse(StudentExerciseStatResponse response) {

        // An empty or missing class list leaves statResponse and the adapter as they were.
        if (response.clazzList !=null && response.clazzList.size() > 0) {

            activity.statResponse = response;

            /* refresh listview */
            // A new first page may have more pages behind it, so load-more is switched on again.
            activity.listView.setMoreEnable(true);
            activity.adapter.clear();
            activity.adapter.addAll(response.clazzList);
            activity.adapter.notifyDataSetChanged();
        }
        else {
            activity.showHintView(R.drawable.img_nonedata, activity.clickListener);
        }

        // The pull-to-refresh indicator is ended in both branches.
        activity.listView.refreshComplete();
    }

    @Override
    public void onFailure(BaseException failure, Throwable exception) {

        activity.networkManager.handleError(failure, exception);

        // The no-network hint appears only when nothing has loaded yet; otherwise the earlier rows
        // stay on screen.
        if (activity.statResponse == null)
            activity.showHintView(R.drawable.bg_nonenet, activity.clickListener);

        activity.listView.refreshFailed();
    }

}
