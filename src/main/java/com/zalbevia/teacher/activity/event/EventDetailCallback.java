/*
 * Handles the network reply for the event detail screen. On success it rebuilds the activity's
 * flat task list from every step, refreshes the step adapter and schedules a scroll to today's
 * task. On failure it reports the error and offers a retry only when nothing is on screen.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.EventDetailResponse;
import com.zalbevia.teacher.response.vo.Step;

import java.util.List;

class EventDetailCallback implements ResponseListener {
    final EventDetailActivity activity;

    EventDetailCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        // The cast assumes the request was for event detail; any other response type throws
        // ClassCastException here.
        onDetailLoaded((EventDetailResponse) resp);
    }

    public void onDetailLoaded(EventDetailResponse response) {
        // Clearing first means a reply without steps leaves the list empty rather than keeping
        // stale tasks.
        this.activity.tasks.clear();
        this.activity.refreshLayout.finishRefresh(1000, true);
        this.activity.response = response;
        if (this.activity.response != null && this.activity.response.event != null && this.activity.response.event.steps != null && this.activity.response.event.steps.size() > 0) {
            List<Step> steps = this.activity.response.event.steps;
            // Tasks are appended in step order, so a task's index in tasks is its position across
            // all steps.
            for (int i = 0; i < steps.size(); ++i) {
                Step s = steps.get(i);
                if (s.taskList != null) {
                    this.activity.tasks.addAll(s.taskList);
                }
            }
        }

        this.activity.stepAdapter.notifyDataSetChanged();
        // Runs 1.55 s later, after the 1 s refresh-finish delay above has elapsed.
        this.activity.stepRecyclerView.postDelayed(new ScrollToTodayRunnable(this), 1550L);

        if (this.activity.tasks.size() == 0) {
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        this.activity.networkManager.handleError(e, throwable);
        this.activity.refreshLayout.finishRefresh(false);
        // When tasks are already shown, a failed refresh keeps them and skips the retry hint.
        if (this.activity.tasks.size() == 0) {
            this.activity.showHintView(R.drawable.bg_nonenet, new HintRetryListener(this));
        }
    }
}
