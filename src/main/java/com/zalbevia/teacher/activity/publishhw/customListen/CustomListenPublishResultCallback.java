/*
 * Finishes the publish flow. Progress is ignored. On completion the loading view is hidden; a
 * successful submit then opens the homework content screen with the published homework and code 4,
 * while a failure passes the whole error list to the network manager.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;

import java.util.List;

class CustomListenPublishResultCallback implements HomeworkManager.ProgressListener {
    final CustomListenPublishCallback outer;
    final Homework homework;

    CustomListenPublishResultCallback(CustomListenPublishCallback outer, Homework homework) {
        this.outer = outer;
        this.homework = homework;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        outer.activity.hideLoading();
        if (success) {
            HwContentActivity.start(outer.activity.mActivity, homework, 4);
        } else {
            outer.activity.networkManager.handleErrorList(errors, null);
        }
    }
}
