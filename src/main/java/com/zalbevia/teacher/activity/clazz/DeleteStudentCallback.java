/*
 * Result handler for a student deletion started by a delete click listener. It reaches the
 * management activity through that listener.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class DeleteStudentCallback implements ResponseListener<BaseResponse>{
    final DeleteStudentClickListener parent;
    DeleteStudentCallback(DeleteStudentClickListener p){
        parent = p;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // On success it shows a text, posts a class-change event for other listeners, then reloads
        // the roster so the removed student disappears.
        parent.activity.showText("删除成功");
        EventBusManager.getInstance().post(new EventMessages.ClazzChangeEvent());
        parent.activity.loadData();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        parent.activity.networkManager.handleError(exception, throwable);
    }
}
