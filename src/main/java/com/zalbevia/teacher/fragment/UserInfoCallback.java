package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.RCClassListResponse;

/**
 * The senders are cached: their names and portraits go onto the latest messages and the class
 * chats are listed. Without them the list is shown all the same.
 */
class UserInfoCallback implements ResponseListener {

    final MyClassFragment fragment;
    final RCClassListResponse classList;

    UserInfoCallback(MyClassFragment fragment, RCClassListResponse classList) {
        this.fragment = fragment;
        this.classList = classList;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.attachUserInfoToConversations();
        showClasses();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        showClasses();
    }

    private void showClasses() {
        fragment.listView.refreshComplete();
        fragment.adapter.clear();
        if (classList.clazzList != null) {
            fragment.adapter.addAll(classList.clazzList);
        }
    }
}
