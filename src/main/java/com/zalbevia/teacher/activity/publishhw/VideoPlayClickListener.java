/*
 * Plays the topic video through gotoVideo only when homework exists and activityType is 1; in
 * every other case, including activityType 2, it shows an error message.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

/**
 * 播放视频
 */
class VideoPlayClickListener implements View.OnClickListener{

    final MixPublishActivity activity;

    VideoPlayClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.homework != null && activity.activityType == 1) {

            activity.gotoVideo(activity, activity.homeworkManager.getTopicVideoPath(),null);

        }else{
            activity.showText("视频播放错误");
        }
    }
}
