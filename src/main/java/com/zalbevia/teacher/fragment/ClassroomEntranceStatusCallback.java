/*
 * Applies a classroom entrance status reply to the class tab. It stores the reply, rebuilds the
 * function grid, sets the message count and opens the message center. Failures go to the network
 * error handler.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassroomEntranceStatusResponse;

class ClassroomEntranceStatusCallback implements ResponseListener {
    final TabClazzFragment fragment;

    ClassroomEntranceStatusCallback(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleEntranceStatus((ClassroomEntranceStatusResponse)response);
    }

    public void handleEntranceStatus(ClassroomEntranceStatusResponse response) {
        fragment.classroomStatus = response;
        fragment.buildFunctionGrid();

        // The reply's badge count is used only when the interactive class status is STATUS_SHOW.
        // Any other status forces 0, so a badgeCount of 5 with another status still gives a
        // messageCount of 0.
        if (fragment.classroomStatus.interactClassStatus == ClassroomEntranceStatusResponse.STATUS_SHOW) {
            fragment.messageCount = response.badgeCount;
        } else {
            fragment.messageCount = 0;
        }
        fragment.openMessageCenter();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        fragment.networkManager.handleError(e, t);
    }
}
