/*
 * Handles the first-page PPT response. On success it replaces the list and shows a text hint when
 * the list is empty. On failure it shows an image hint that retries the load, but only when
 * nothing is listed yet. Load-more is enabled only when a full page came back.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LivePPTListResponse;

class PptRefreshCallback implements ResponseListener {

    final PptSelectDialog owner;

    PptRefreshCallback(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleResponse((LivePPTListResponse) response);
    }

    public void handleResponse(LivePPTListResponse response) {
        owner.refreshLayout.finishRefresh(0, true);
        // The list is cleared before adding, so a refresh replaces the items instead of adding
        // duplicates of page one.
        owner.pptList.clear();
        owner.pptList.addAll(response.pptList);
        owner.pptAdapter.notifyDataSetChanged();
        // An empty result shows the text hint and hides the retry image.
        if (owner.pptList.isEmpty()) {
            owner.dialog.findViewById(R.id.dps_hintview_layout).setVisibility(View.VISIBLE);
            owner.dialog.findViewById(R.id.dps_hintview_tv).setVisibility(View.VISIBLE);
            owner.dialog.findViewById(R.id.dps_hintview_iv).setVisibility(View.GONE);
        }
        // A short first page means nothing more to fetch. For example, 10 items is below pageSize
        // 16, so load-more is disabled; 16 items keeps it on.
        owner.refreshLayout.setEnableLoadMore(owner.pptList.size() < owner.pageSize ? false : true);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        owner.refreshLayout.finishRefresh(0, false);
        owner.activity.getNetworkManager().handleError(e, t);
        // When earlier items are still listed, a failed refresh leaves them visible and shows no
        // hint.
        if (owner.pptList.isEmpty()) {
            owner.dialog.findViewById(R.id.dps_hintview_layout).setVisibility(View.VISIBLE);
            owner.dialog.findViewById(R.id.dps_hintview_tv).setVisibility(View.GONE);
            owner.dialog.findViewById(R.id.dps_hintview_iv).setVisibility(View.VISIBLE);
            owner.dialog.findViewById(R.id.dps_hintview_iv).setOnClickListener(new HintRetryClickListener(this));
        }
    }
}
