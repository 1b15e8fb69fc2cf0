/*
 * Result callback that passes only the result code to StudentHwCoverActivity.openMarkPage; the
 * data argument is not read.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.listener.ResultCallback;

class StudentHwCoverRefreshCallback implements ResultCallback {

    final StudentHwCoverActivity activity;

    StudentHwCoverRefreshCallback(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onResult(int resultCode, T data) {
        activity.openMarkPage(resultCode);
    }
}
