/*
 * Completes a moderator's silence toggle once the member update succeeds: it flips the user's id
 * in silencedIds, broadcasts action 4 (silenced) or 5 (restored) through LiveChatManager, and
 * appends a matching local system line. Incoming messages from this client are skipped, so the
 * line must be added locally. Failure only shows the code and text in a toast.
 */
package com.zalbevia.teacher.live.chat;

import com.tencent.imsdk.TIMCallBack;
import com.zalbevia.util.ToastUtil;

class SilenceCallback implements TIMCallBack {
    final SilenceClickListener clickListener;

    SilenceCallback(SilenceClickListener cl) {
        clickListener = cl;
    }

    @Override
    public void onError(int i, String s) {
        ToastUtil.showShort("errorCode:" + i + "\nstr:" + s);
    }

    @Override
    public void onSuccess() {
        if (clickListener.adapter.silencedIds.contains(clickListener.message
                .getImId())) {
            clickListener.adapter.silencedIds
                    .remove(clickListener.message.getImId());
        } else {
            clickListener.adapter.silencedIds.add(clickListener.message
                    .getImId());
        }
        LiveMessage msg;
        // This checks again after the flip, so being in the set now means the user was just
        // silenced.
        if (clickListener.adapter.silencedIds.contains(clickListener.message
                .getImId())) {
            // The name field gets the label with the silenced user's IM id appended, while the
            // restore branch sends the label alone.
            LiveChatManager.getInstance().sendUserAction(
                    "系统消息" + clickListener.message.getImId(),
                    4,
                    clickListener.message.getName() + "已被禁言");
            msg = new LiveMessage("系统消息",
                    clickListener.message.getName()
                            + "已被禁言", 4, 3, "");
        } else {

            LiveChatManager.getInstance().sendUserAction(
                    "系统消息",
                    5, clickListener.message
                            .getName()
                            + "恢复发言");
            msg = new LiveMessage("系统消息",
                    clickListener.message.getName() + "恢复发言",
                    5, 3, "");
        }
        // Appending and then notifying refreshes the list, and scrolls it when it was at the
        // bottom.
        clickListener.adapter.messages.add(msg);
        clickListener.adapter.notifyDataSetChanged();
    }
}
