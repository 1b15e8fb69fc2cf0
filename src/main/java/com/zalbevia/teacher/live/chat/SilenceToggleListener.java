/*
 * Text click handler. For moderators it toggles a message's local silenced flag, which shows or
 * hides its silence icon without any network call. Only chat lines (action 1) from senders whose
 * role is not 2 qualify.
 */
package com.zalbevia.teacher.live.chat;

import android.view.View;

class SilenceToggleListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final LiveMessage message;
    final MessageAdapter.ViewHolder holder;

    SilenceToggleListener(MessageAdapter tl, LiveMessage m, MessageAdapter.ViewHolder h) {
        adapter = tl;
        message = m;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canModerate && message.getUserAction() == 1
                && message.getRoleType() != 2) {
            message.setSilenced(!message.getSilenced());
            adapter.updateSilenceIcon(message, holder);
        }
    }
}
