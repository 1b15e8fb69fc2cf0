/*
 * Receives the class-homework load result for HwCoverActivity and writes it into the activity's
 * fields, student list and stats. On success it casts the response and hands it to handleResponse.
 * On failure it reports the error and, if nothing has loaded before, shows a no-network hint. Both
 * paths end the list's pull-to-refresh state.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassHwInfoResponse;

class HwCoverLoadCallback implements ResponseListener{
    final HwCoverActivity activity;

    HwCoverLoadCallback(HwCoverActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        ClassHwInfoResponse response = (ClassHwInfoResponse)data;
        this.handleResponse(response);
    }

    public void handleResponse(ClassHwInfoResponse response) {
        // hwInfo becomes non-null on the first success, which is how onFailure tells whether
        // anything is already on screen.
        this.activity.hwInfo = response;
        this.activity.studentAdapter.clear();
        // The status test reads the homework held before this response, not the one just received.
        // With status 20 only the homework and the stats are replaced, and the student list is
        // left empty after the clear above.
        if (this.activity.homework.status != 20) {
            if (response.classHomework.studentHwList.size() == 0) {
                this.activity.showHintView(R.drawable.img_no_student, this.activity.clickListener);
            } else {
                this.activity.homework = response.classHomework;
                this.activity.homeworkManager.setHomework(this.activity.homework.homework);
                this.activity.refreshStats();
                this.activity.studentAdapter.addAll(response.classHomework.studentHwList);
                this.activity.studentHomeworks = response.classHomework.studentHwList;
            }
        } else {
            this.activity.homework = response.classHomework;
            this.activity.refreshStats();
        }
        this.activity.pullListView.refreshComplete();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        this.activity.networkManager.handleError(exception, throwable);
        // A failed refresh after an earlier success keeps the old data visible instead of covering
        // it with the hint.
        if (this.activity.hwInfo == null) {
            this.activity.showHintView(R.drawable.bg_nonenet, this.activity.clickListener);
        }

        this.activity.pullListView.refreshFailed();
    }



}
