/*
 * Silence-icon click handler. For moderators it lifts the silence with 0 when the sender's id is
 * already in silencedIds. Otherwise it passes 30*24*3600 = 2,592,000, which is 30 days in seconds.
 * SilenceCallback applies the local change.
 */
package com.zalbevia.teacher.live.chat;

import android.view.View;

class SilenceClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final LiveMessage message;

    SilenceClickListener(MessageAdapter tl, LiveMessage m) {
        adapter = tl;
        message = m;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canModerate) {
            final long delta = (adapter.silencedIds.contains(message
                    .getImId())) ? 0 : 30 * 24 * 3600;
            LiveChatManager.getInstance().setMemberSilence(message.getImId(), delta, new SilenceCallback(this));
        }
    }
}
