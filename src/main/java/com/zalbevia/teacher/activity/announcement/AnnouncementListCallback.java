/*
 * Handles the result of loading the first announcement page. A non-empty result replaces the
 * adapter contents and is kept as the activity's lastResponse, while an empty one clears the list
 * and shows the no-data hint. A failure reports the error and shows a retry hint only when nothing
 * has loaded yet. Both outcomes end the list's refresh state.
 */
package com.zalbevia.teacher.activity.announcement;

import android.os.Handler;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.AnnouncementListResponse;

class AnnouncementListCallback implements ResponseListener<AnnouncementListResponse> {

    final AnnouncementListActivity activity;

    AnnouncementListCallback(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AnnouncementListResponse response) {
        onListLoaded(response);
    }

    public void onListLoaded(AnnouncementListResponse response) {
        // A null list and an empty list are both treated as no data.
        if (response.organizationAnnouncements != null && response.organizationAnnouncements.size() > 0) {
            activity.lastResponse = response;
            activity.adapter.clear();
            activity.adapter.addAll(response.organizationAnnouncements);
            // A new first page may have more pages behind it, so load-more is switched on again.
            activity.listView.setMoreEnable(true);
            // For a page under 15 items, DisableMoreRunnable is posted to run 200 ms later; new
            // Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
            if (response.organizationAnnouncements.size() < 15) {
                new Handler().postDelayed(new DisableMoreRunnable(this), 200);
            }
        } else {
            activity.adapter.clear();
            activity.showHintView(R.drawable.img_nonedata, null);
        }
        activity.listView.refreshComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable rawResponse) {
        activity.networkManager.handleError(e, rawResponse);
        activity.listView.refreshFailed();
        // With earlier data on screen the list is left as it is; the retry hint appears only if
        // nothing was ever loaded.
        if (activity.lastResponse == null) {
            activity.showHintView(R.drawable.bg_nonenet, activity.publishClickListener);
        }
    }
}
