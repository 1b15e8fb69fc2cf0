/*
 * Response listener for the ranking screen's paged student task lists, filling the activity's
 * shared students list. Page 1 clears the list and ends a pull refresh, and later pages append and
 * end a load-more. On failure the error goes to the network manager first, then the gesture ends,
 * and a retry hint appears only if page 1 failed with no students shown.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.EventStudentTaskListResponse;
import com.zalbevia.util.StorageUtils;

class EventRankingCallback implements ResponseListener {

    final EventRankingActivity activity;

    EventRankingCallback(EventRankingActivity parent) {
        activity = parent;
    }

    public void onSuccess(BaseResponse response) {
        handleTaskList((EventStudentTaskListResponse) response);
    }

    public void handleTaskList(EventStudentTaskListResponse response) {
        if (activity.page == 1) {
            activity.students.clear();
            activity.refreshLayout.finishRefresh(true);
        } else {
            activity.refreshLayout.finishLoadMore(true);
        }

        if (!StorageUtils.isListEmpty(response.studentTaskList)) {
            activity.students.addAll(response.studentTaskList);
        }
        // The empty view is set on every success, so the adapter shows it whenever the list ends
        // up empty.
        activity.studentAdapter.setEmptyView(R.layout.hintview_nonedata_new);
        activity.studentAdapter.notifyDataSetChanged();

        // Load-more needs exactly pageSize items here, where the other lists accept pageSize or
        // more. A null list or a short page turns it off.
        if (response.studentTaskList != null && response.studentTaskList.size() == activity.pageSize) {
            activity.refreshLayout.setEnableLoadMore(true);
        } else {
            activity.refreshLayout.setEnableLoadMore(false);
        }
    }

    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);

        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh(false);
            if (activity.students.size() == 0) {
                activity.showHintView(R.drawable.bg_nonenet, new EventRankingRetryListener(this));
            }
        } else {
            activity.refreshLayout.finishLoadMore(false);
        }
    }
}
