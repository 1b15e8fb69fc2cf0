/*
 * Receives the detail response for a tapped change-log row. It hides the loading view, marks the
 * first row as read the first time it is opened, then opens LexueWebViewActivity with the detail
 * URL. Failure hides loading and hands the error to the network manager.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.TeacherApp;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ChangelogDetailResponse;
import com.zalbevia.util.StorageUtils;

class ChangelogDetailCallback implements ResponseListener {

    final ChangelogDetailClickListener parent;
    final View v;

    ChangelogDetailCallback(ChangelogDetailClickListener parent, View v) {
        this.parent = parent;
        this.v = v;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        showDetail((ChangelogDetailResponse) response);
    }

    public void showDetail(ChangelogDetailResponse response) {
        // The loading view was shown by ChangelogDetailClickListener before the request.
        parent.outer.activity.hideLoading();

        // 第一条更新日志首次被查看时记录已读
        if (parent.position == 0 && !StorageUtils.getBoolean(v.getContext(), "com_tiantian_student_perpetual", "HAS_READ_CHANGELOG" + parent.changelog.versionCode, false)) {
            StorageUtils.putBoolean(v.getContext(), "com_tiantian_student_perpetual", "HAS_READ_CHANGELOG" + parent.changelog.versionCode, true);
            // The event goes to EventBusManager only when updateAvailable is false, but the flag is
            // stored either way.
            if (!TeacherApp.updateAvailable) {
                EventBusManager.getInstance().post(new EventMessages.BooleanEvent(false));
            }
        }

        // 展示详情页
        LexueWebViewActivity.start(v.getContext(), response.changelog.detailUrl, "版本详情");
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        parent.outer.activity.hideLoading();
        parent.outer.activity.networkManager.handleError(e, ex);
    }
}
