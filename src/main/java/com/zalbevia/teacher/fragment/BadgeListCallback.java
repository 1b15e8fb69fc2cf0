/*
 * Saves each badge in a badge-list reply through BadgeManager for the exercise tab, then posts all
 * badge updates once. Failures are ignored.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BadgeListResponse;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.util.StorageUtils;

class BadgeListCallback implements ResponseListener {
    final TabExerciseFragment fragment;

    BadgeListCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleBadgeList((BadgeListResponse)response);
    }

    public void handleBadgeList(BadgeListResponse response) {
        if (!StorageUtils.isListEmpty(response.badgeList)) {
            for (int i = 0; i < response.badgeList.size(); i++) {
                BadgeManager.saveBadge(response.badgeList.get(i));
            }
        }
        // This sits outside the emptiness check, so listeners are told to refresh even when the
        // reply carried no badges.
        BadgeManager.postAllBadgeUpdates();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
    }
}
