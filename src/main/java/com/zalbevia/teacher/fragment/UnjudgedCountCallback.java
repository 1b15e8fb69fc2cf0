/*
 * Stores the reply's total as the exercise tab's activity unread count, posts that badge, then
 * posts all badge updates.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ExerciseUnjudgedCountResponse;
import com.zalbevia.util.BadgeManager;

class UnjudgedCountCallback implements ResponseListener {
    final TabExerciseFragment fragment;

    UnjudgedCountCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleUnjudgedCount((ExerciseUnjudgedCountResponse)response);
    }

    public void handleUnjudgedCount(ExerciseUnjudgedCountResponse response) {
        fragment.activityUnread = response.totalCount;
        fragment.postActivityBadge();
        BadgeManager.postAllBadgeUpdates();
    }

    /**
     * Failures are silent: there is no error message or hint, and the previous count and badge
     * remain.
     */
    @Override
    public void onFailure(BaseException e, Throwable t) {
    }
}
