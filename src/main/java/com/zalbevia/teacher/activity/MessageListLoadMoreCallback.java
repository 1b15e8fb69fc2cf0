/*
 * Handles a next-page reply of the message list: it appends the new messages to those already
 * loaded and refreshes the adapter, and unlike the first-page handler it clears nothing. Load-more
 * is turned off once the loaded count reaches totalCount; for example, with totalCount 40 and 32
 * loaded, a page of 8 brings the count to 40 and stops further loading.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.MessageListResponse;

class MessageListLoadMoreCallback implements ResponseListener {
    final MessageListActivity activity;

    MessageListLoadMoreCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleMoreMessages((MessageListResponse) response);
    }

    public void handleMoreMessages(MessageListResponse response) {
        // 成功后停掉刷新
        activity.refreshLayout.finishLoadMore(0);

        // 向容器中填充信息
        activity.appendMessages(response.teacherMessageList);

        // 更新视图
        activity.adapter.notifyDataSetChanged();

        // 处理是否还有下一页
        if (activity.messages.size() >= response.totalCount) {
            // 已经是最后一页了
            activity.refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * On failure the load-more animation finishes as failed and the error is shown; the messages
     * already loaded stay in place.
     */
    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        // 失败后停掉刷新
        activity.refreshLayout.finishLoadMore(false);

        // 有网络错误提示
        activity.networkManager.showErrorToast(ex, cause);
    }
}
