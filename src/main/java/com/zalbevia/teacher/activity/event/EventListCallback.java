/*
 * Response listener for the event list's paged requests that merges each page into the activity's
 * shared events list and drives the refresh layout. The activity's page field picks the branch:
 * page 1 replaces the list and ends a pull refresh, while later pages append and end a load-more.
 * A failure ends the matching gesture and shows a retry hint only when page 1 fails with nothing
 * listed.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.EventListResponse;

class EventListCallback implements ResponseListener {

    final EventListActivity activity;

    EventListCallback(EventListActivity parent) {
        activity = parent;
    }

    public void onSuccess(BaseResponse response) {
        handleEventList((EventListResponse) response);
    }

    public void handleEventList(EventListResponse response) {
        if (activity.page == 1) {
            activity.events.clear();
            activity.refreshLayout.finishRefresh(true);
            if (response.events == null || response.events.size() == 0)
                activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.refreshLayout.finishLoadMore(true);
        }

        // Load-more stays on only when a page comes back full. With pageSize 20, 20 events enable
        // it, while 19 events or a null list turn it off.
        if (response.events != null && response.events.size() >= activity.pageSize) {
            activity.refreshLayout.setEnableLoadMore(true);
        } else {
            activity.refreshLayout.setEnableLoadMore(false);
        }

        if (response.events != null)
            activity.events.addAll(response.events);

        activity.adapter.notifyDataSetChanged();
    }

    public void onFailure(BaseException e, Throwable t) {
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh(false);
            if (activity.events.size() == 0) {
                activity.showHintView(R.drawable.bg_nonenet, new EventListRetryListener(this));
            }
        } else {
            activity.refreshLayout.finishLoadMore(false);
        }
        activity.networkManager.handleError(e, t);
    }
}
