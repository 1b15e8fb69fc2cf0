/*
 * Stores the reply's count as the exercise tab's self-practice unread count, posts that badge,
 * then posts all badge updates.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.EventNewCountResponse;
import com.zalbevia.util.BadgeManager;

class EventNewCountCallback implements ResponseListener {
    final TabExerciseFragment fragment;

    EventNewCountCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleEventNewCount((EventNewCountResponse)response);
    }

    public void handleEventNewCount(EventNewCountResponse response) {
        fragment.selfPracticeUnread = response.count;
        fragment.postSelfPracticeBadge();
        BadgeManager.postAllBadgeUpdates();
    }

    /**
     * Failures are silent, leaving the previous count and badge in place.
     */
    @Override
    public void onFailure(BaseException e, Throwable t) {
    }
}
