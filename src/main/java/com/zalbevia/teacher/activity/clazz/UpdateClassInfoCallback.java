/*
 * Result handler for a class-name update, reaching the editor activity through its submit
 * listener. On success it replaces the activity's class with the returned one, broadcasts a
 * class-refresh event, hides loading, shows a text and closes the editor.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ClassInfoResponse;

class UpdateClassInfoCallback implements ResponseListener{

    final SubmitClassInfoClickListener parent;

    UpdateClassInfoCallback(SubmitClassInfoClickListener p){
        this.parent = p;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleUpdateResponse((ClassInfoResponse)response);
    }

    public void handleUpdateResponse(ClassInfoResponse response) {
        parent.activity.clazz = response.clazz;
        // Posted after the class is replaced, so the event carries the class returned by the
        // server.
        EventBusManager.getInstance().post(new EventMessages.ClazzRefreshEvent().setData(parent.activity.clazz));
        parent.activity.hideLoading();
        parent.activity.showText("修改成功");
        parent.activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        parent.activity.networkManager.handleError(exception, throwable);
        // On failure the editor stays open with its text, so the user can try again.
        parent.activity.hideLoading();
    }
}
