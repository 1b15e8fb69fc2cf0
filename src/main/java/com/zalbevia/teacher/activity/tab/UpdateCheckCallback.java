/*
 * Turns the app update check into a BooleanEvent that TabMeFragment uses to show or hide the red
 * dot on its second service item.
 */
package com.zalbevia.teacher.activity.tab;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.TeacherApp;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.UpdateCheckResponse;

import org.apache.commons.lang.StringUtils;

class UpdateCheckCallback implements ResponseListener {
    final TabMeFragment fragment;

    UpdateCheckCallback(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleUpdateCheck((UpdateCheckResponse) response);
    }

    /**
     * A failed check posts nothing, so the dot keeps whatever state it had.
     */
    @Override
    public void onFailure(BaseException exception, Throwable throwable) {

    }

    public void handleUpdateCheck(UpdateCheckResponse response) {
        // An update counts only when the flag is set and the download address is non-empty;
        // hasUpdate true with an empty address posts false.
        if (response.hasUpdate && !StringUtils.isEmpty(response.downloadAddress)) {
            TeacherApp.updateAvailable = true;
            EventBusManager.getInstance().post(new EventMessages.BooleanEvent(true));
        } else {
            EventBusManager.getInstance().post(new EventMessages.BooleanEvent(false));
        }
    }
}
