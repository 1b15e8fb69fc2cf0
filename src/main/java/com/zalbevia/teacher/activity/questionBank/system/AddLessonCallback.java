/*
 * Runs after lessons are added to a book: it shows a success toast, posts a RefreshEvent on the
 * event bus and leaves AddLessonToBookActivity through onBackPressed. A failure only shows an
 * error toast and keeps the screen open.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class AddLessonCallback implements ResponseListener<BaseResponse> {

    final AddConfirmClickListener parent;

    AddLessonCallback(AddConfirmClickListener addConfirmClickListener) {
        this.parent = addConfirmClickListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        parent.activity.showText("添加成功");
        EventBusManager.getInstance().post(new EventMessages.RefreshEvent());
        parent.activity.onBackPressed();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        parent.activity.networkManager.showErrorToast(e, throwable);
    }
}
