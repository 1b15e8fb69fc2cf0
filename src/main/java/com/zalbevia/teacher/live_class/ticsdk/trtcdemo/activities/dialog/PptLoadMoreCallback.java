/*
 * Handles the response for the next page of PPTs. On success it appends the items and stops
 * further paging once all items are loaded. On failure it passes the error to the network manager.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LivePPTListResponse;

class PptLoadMoreCallback implements ResponseListener {

    final PptSelectDialog owner;

    PptLoadMoreCallback(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleResponse((LivePPTListResponse) response);
    }

    public void handleResponse(LivePPTListResponse response) {
        owner.refreshLayout.finishLoadMore(0);
        owner.pptList.addAll(response.pptList);
        owner.pptAdapter.notifyDataSetChanged();
        // Paging stays on while fewer items are loaded than the server total. For example, 32
        // loaded of 40 keeps it enabled, while 40 of 40 turns it off.
        owner.refreshLayout.setEnableLoadMore(owner.pptList.size() < response.totalCount);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        // The load-more state is closed as failed, but the items already listed are kept.
        owner.refreshLayout.finishLoadMore(false);
        owner.activity.getNetworkManager().handleError(e, t);
    }
}
