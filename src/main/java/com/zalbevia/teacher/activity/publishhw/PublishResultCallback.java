/*
 * Follows a publish run reported by HomeworkManager: each progress value updates the progress
 * view, success shows a success message and starts TabActivity, and failure hands the first error,
 * if any, to the network manager. The progress view is hidden after either outcome.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class PublishResultCallback implements HomeworkManager.ProgressListener {

    final MixPublishActivity activity;


    PublishResultCallback(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        if(success){
            activity.showText("发布成功");
            TabActivity.start(activity);
        }else{
            if(errors != null && errors.size()>0){
                activity.networkManager.handleError(errors.get(0), null);
            }

        }
        activity.hideProgressView();
    }
}
