/*
 * Tracks a micro-lesson publish run: progress feeds the activity's progress view, success shows a
 * success message and opens TabActivity, and failure passes only the first error to the network
 * manager. A failure with no errors shows nothing, but the progress view is hidden in both
 * outcomes.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class MicroLessonPublishCallback implements HomeworkManager.ProgressListener {

    final MixPublishActivity activity;


    MicroLessonPublishCallback(MixPublishActivity mixPublishActivity) {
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
