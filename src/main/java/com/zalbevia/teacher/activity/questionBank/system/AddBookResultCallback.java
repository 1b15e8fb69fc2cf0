/*
 * Reports the outcome of an add-book request started from SystemBookActivity. On success it shows
 * a toast and posts a BookEvent carrying activity.book through the event bus. On failure it passes
 * both error objects to the activity's network manager, which shows an error toast.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class AddBookResultCallback implements ResponseListener<BaseResponse> {

    final SystemBookActivity activity;

    AddBookResultCallback(SystemBookActivity systemBookActivity) {
        this.activity = systemBookActivity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.showText("添加成功");
        EventMessages.BookEvent bookEvent = new EventMessages.BookEvent();
        bookEvent.book = activity.book;
        EventBusManager.getInstance().post(bookEvent);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.showErrorToast(e, throwable);
    }
}
