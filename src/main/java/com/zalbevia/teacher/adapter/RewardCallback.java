/*
 * Receives the result of a student credit reward request started by RewardClickListener, and
 * updates that listener's student and donate button. Success marks the student as rewarded, posts
 * a NoticeEvent with 0 and locks the button as sent. Failure shows an error toast and posts a
 * NoticeEvent with -1.
 */
package com.zalbevia.teacher.adapter;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.ToastUtil;

class RewardCallback implements ResponseListener<BaseResponse> {
    final RewardClickListener parent;

    RewardCallback(RewardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        EventMessages.NoticeEvent event = new EventMessages.NoticeEvent();
        event.setData(0);
        // Setting the flag on the student makes later getView calls draw this row as already
        // rewarded.
        parent.student.isTeacherRewarded = true;
        ToastUtil.showShort("赠送成功");
        EventBusManager.getInstance().post(event);
        parent.donateButton.setClickable(false);
        parent.donateButton.setSelected(true);
        parent.donateButton.setText("已赠送");
    }

    @Override
    public void onFailure(BaseException e, Throwable response) {
        parent.adapter.rewardManager.showErrorToast(e, response);
        EventMessages.NoticeEvent event = new EventMessages.NoticeEvent();
        event.setData(-1);
        EventBusManager.getInstance().post(event);
    }
}
