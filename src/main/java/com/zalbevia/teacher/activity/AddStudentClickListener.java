package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

/**
 * The add-student button of two screens. On the class detail it opens the add screen for the
 * class; on the add screen it checks the mobile and adds the student, and also receives the answer.
 */
class AddStudentClickListener implements View.OnClickListener, ResponseListener<BaseResponse> {

    final ClassInfoDetailActivity detailActivity;
    final StudentAddActivity addActivity;

    AddStudentClickListener(ClassInfoDetailActivity activity) {
        this.detailActivity = activity;
        this.addActivity = null;
    }

    AddStudentClickListener(StudentAddActivity activity) {
        this.detailActivity = null;
        this.addActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (detailActivity != null) {
            StudentAddActivity.start(detailActivity, detailActivity.clazzId);
            return;
        }
        String mobile = addActivity.mobileInput.getText().toString().trim();
        if (!addActivity.isValidMobile(mobile)) {
            addActivity.showText("请输入正确的手机号码");
            return;
        }
        addActivity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        addActivity.networkManager.addClassStudent(addActivity.clazzId, mobile, this);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        addActivity.hideLoading();
        // The class detail reloads its students on this event.
        EventBusManager.getInstance().post(new EventMessages.ClazzChangeEvent());
        addActivity.showText("添加成功");
        addActivity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        addActivity.hideLoading();
        addActivity.networkManager.handleError(exception, throwable);
    }
}
