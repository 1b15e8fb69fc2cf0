/*
 * Records the reply's count as the exercise tab's unread message count, posts the message badge,
 * then posts all badge updates. Failures are ignored, so the last count stays.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.MessageCountResponse;
import com.zalbevia.util.BadgeManager;

class MessageCountCallback implements ResponseListener {
    final TabExerciseFragment fragment;

    MessageCountCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleMessageCount((MessageCountResponse)response);
    }

    public void handleMessageCount(MessageCountResponse response) {
        // MessageEntryClickListener resets this to 0 when the message list is opened.
        fragment.messageUnread = response.count;
        fragment.postMessageBadge();
        BadgeManager.postAllBadgeUpdates();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
    }
}
