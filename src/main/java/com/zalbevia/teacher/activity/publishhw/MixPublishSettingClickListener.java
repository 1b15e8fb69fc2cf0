/*
 * Settings button handler for MixPublishActivity. It opens HWSettingActivity with the config, the
 * homework type and the activity type, or asks the user to choose content first when no homework
 * is set.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.HWSettingActivity;

class MixPublishSettingClickListener implements View.OnClickListener {
    final MixPublishActivity activity;

    MixPublishSettingClickListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.homework == null){
            activity.showText("请先选择练习内容");
            return;
        }
        HWSettingActivity.start(activity, activity.hwConfig, activity.homework.type, activity.activityType);
    }
}
