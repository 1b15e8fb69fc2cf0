/*
 * Response listener for the exercise list request: a non-empty list is grouped by student and
 * opens StudentHwJudgeActivity with the total count and the groups, while an empty list only shows
 * a text.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.StudentExerciseListResponse;

import java.util.List;

/**
 * Opens the judge screen with the loaded exercises.
 */
class ExerciseListCallback implements ResponseListener {
    final LoadExerciseClickListener parent;

    ExerciseListCallback(final LoadExerciseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final BaseResponse response) {
        // The cast assumes the request returns a StudentExerciseListResponse; any other response
        // type throws ClassCastException.
        handleExerciseList((StudentExerciseListResponse) response);
    }

    public void handleExerciseList(final StudentExerciseListResponse response) {
        // Loading is hidden first so that it ends on both branches.
        parent.activity.hideLoading();
        if (response.studentHwList.size() > 0) {
            List studentBooks = parent.activity.groupByStudent(response.studentHwList);
            // The count passed is the ungrouped total, e.g. 5 exercises from 2 students passes 5
            // together with two groups.
            StudentHwJudgeActivity.start(parent.activity, response.studentHwList.size(), studentBooks);
        } else {
            parent.activity.showText("没有符合条件的练习");
        }
    }

    @Override
    public void onFailure(final BaseException error, final Throwable t) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(error, t);
    }
}
