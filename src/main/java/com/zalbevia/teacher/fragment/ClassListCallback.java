package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.RCClassListResponse;

/**
 * Receives the teacher's class chats: their group conversations are attached, then the senders of
 * the latest messages are fetched before the list is shown.
 */
class ClassListCallback implements ResponseListener {

    final MyClassFragment fragment;

    ClassListCallback(MyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        RCClassListResponse classList = (RCClassListResponse) response;
        fragment.classListResponse = classList;
        fragment.attachConversations(classList);
        fragment.fetchUserInfos(classList);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.listView.refreshFailed();
        fragment.networkManager.handleError(exception, throwable);
        fragment.showNoSignal();
    }
}
