/*
 * Both starts and answers the class-name update: the click checks the trimmed name and sends it,
 * and this same object receives the reply. Success replaces the activity's class with the server's
 * copy, posts it on the event bus and closes the editor; failure keeps the editor open.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ClassInfoResponse;

/**
 * Saves the edited class name and receives the updated class, which is handed on in a refresh
 * event before the editor closes.
 */
class SaveClickListener implements View.OnClickListener, ResponseListener {

    final UpdateClassInfoActivity activity;

    SaveClickListener(UpdateClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty, e.g. "  " becomes "" and is
        // rejected without a request.
        String name = activity.infoEdit.getText().toString().trim();
        if (name.isEmpty()) {
            activity.showText("班级名称不能为空");
            return;
        }
        activity.showLoading("正在提交", LoadingStyle.STYLE_TRANSPARENT.intValue());
        activity.networkManager.updateClassInfo(activity.clazz.id, null, name, this);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        // The cast relies on updateClassInfo replying with a ClassInfoResponse; the event then
        // carries the server's copy, not the text typed here.
        activity.clazz = ((ClassInfoResponse) response).clazz;
        EventBusManager.getInstance().post(new EventMessages.ClazzRefreshEvent().setData(activity.clazz));
        activity.showText("修改成功");
        activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
