/*
 * Response listener for image preloading after the download: on success it copies the student
 * homework and homework from the data manager to the activity, caches answer files, binds the
 * homework and ends progress and loading; on failure it shows the no-network hint.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;

/**
 * Binds the homework once its resources are ready.
 */
class ResourceRefreshCallback implements ResponseListener {
    final DownloadCallback parent;

    ResourceRefreshCallback(final DownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.activity.studentHomework = parent.activity.dataManager.getStudentHomework();
        parent.activity.homework = parent.activity.dataManager.getHomework();
        // The activity fields are set first so that they are in place before caching and binding
        // run.
        parent.activity.cacheAnswerFiles();
        parent.activity.bindHomework();
        parent.activity.hideProgressView();
        parent.activity.hideLoading();
    }

    @Override
    public void onFailure(final BaseException error, final Throwable t) {
        parent.activity.showHint(R.drawable.bg_nonenet);
        // A null error is not passed on; the hint is shown either way.
        if (null != error) {
            parent.activity.networkManager.handleError(error, null);
        }
        parent.activity.hideProgressView();
        parent.activity.hideLoading();
    }
}
