/*
 * Saves each badge in a BadgeListResponse, then announces all badge updates and posts
 * BooleanEvent(false) on the event bus.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.BadgeListResponse;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.util.StorageUtils;

/**
 * With no unread changelog, the badges are refreshed from the server and the About dot is cleared.
 */
class ChangelogCallback implements ResponseListener {

    final MeFragment fragment;

    ChangelogCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BadgeListResponse badges = (BadgeListResponse) response;
        // An empty or missing list saves nothing, but the updates and the false event are still
        // posted.
        if (!StorageUtils.isListEmpty(badges.badgeList)) {
            for (int i = 0; i < badges.badgeList.size(); i++) {
                BadgeManager.saveBadge(badges.badgeList.get(i));
            }
        }
        BadgeManager.postAllBadgeUpdates();
        EventBusManager.getInstance().post(new EventMessages.BooleanEvent(false));
    }

    /**
     * A failure changes no badge and posts no event.
     */
    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
    }
}
