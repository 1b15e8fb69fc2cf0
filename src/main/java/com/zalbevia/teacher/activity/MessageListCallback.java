/*
 * Handles the first-page reply of the message list. It replaces all loaded messages with the
 * reply, marks the first message as read and decides whether more pages can load. An empty reply
 * shows the no-message hint, and a failure shows the no-network hint only if no reply is held yet.
 * Both hints retry by hiding themselves and auto-refreshing.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.MessageListResponse;

class MessageListCallback implements ResponseListener {
    final MessageListActivity activity;

    MessageListCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleMessageList((MessageListResponse) response);
    }

    public void handleMessageList(MessageListResponse response) {
        // 成功后停掉刷新
        activity.refreshLayout.finishRefresh(0, true);

        // 清空容器
        activity.messages.clear();
        activity.items.clear();

        // 向容器中填充信息
        activity.appendMessages(response.teacherMessageList);
        activity.response = response;

        // 更新视图
        activity.adapter.notifyDataSetChanged();

        if (!response.teacherMessageList.isEmpty()) {
            // Only the first message's id is sent to markMessageRead, with no listener for the
            // result.
            activity.networkManager.markMessageRead(response.teacherMessageList.get(0).id, null);

            // 若此次返回的数据小于要求的量, 则表示是最后一页
            if (response.teacherMessageList.size() < 16) {
                activity.refreshLayout.setEnableLoadMore(false);
            } else {
                activity.refreshLayout.setEnableLoadMore(true);
            }
        } else {
            // 当前没有消息
            activity.showHintView(R.drawable.img_nonemessage, new EmptyHintRetryListener(this));
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        // 失败后停止刷新
        activity.refreshLayout.finishRefresh(0, false);

        // 有网络错误提示
        activity.networkManager.showErrorToast(ex, cause);

        // In this handler activity.response is set only on success, so null means the list has not
        // loaded yet.
        if (activity.response == null) {
            // 尚无数据时显示无网络提示
            activity.showHintView(R.drawable.bg_nonenet, new NetworkHintRetryListener(this));
        }
    }
}
