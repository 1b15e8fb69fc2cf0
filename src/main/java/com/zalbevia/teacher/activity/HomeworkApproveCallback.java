/*
 * Handles the result of the fast-judge request sent by HomeworkApproveClickListener. Both outcomes
 * hide the loading overlay that the click listener showed, and only success closes
 * SystemJudgeHwListActivity.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class HomeworkApproveCallback implements ResponseListener<BaseResponse> {

    final HomeworkApproveClickListener clickListener;

    HomeworkApproveCallback(HomeworkApproveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        clickListener.activity.hideLoading();
        clickListener.activity.showText("批阅成功");
        // Posts the judged class homework id on the event bus before finishing, so subscribers
        // learn which homework changed; the back listeners post an IntegerEvent with no id
        // instead.
        EventBusManager.getInstance().post(new EventMessages.IntegerEvent(clickListener.activity.clazzHwId));
        clickListener.activity.finish();

    }

    @Override
    public void onFailure(BaseException failure, Throwable t) {
        clickListener.activity.hideLoading();
        clickListener.activity.networkManager.handleError(failure, t);
    }

}
