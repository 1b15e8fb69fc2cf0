/*
 * Handles the add-content click: it stops any playback, refuses with a short toast once 20 items
 * are listed, and otherwise opens the recording screen with the description audio path.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.RecordActivity;
import com.zalbevia.util.ToastUtil;

class AddWeiKeContentClickListener implements View.OnClickListener {
    final AddMicroLessonContentActivity activity;

    AddWeiKeContentClickListener(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaManager.stopPlayback();//点击添加内容的时候
        // The cap is checked after playback stops, so a refused click still ends playback.
        if (activity.contentView.getWeiKeContentDataList().size() >= 20) {
            ToastUtil.showShort("最多添加20个素材");
            return;
        }
        RecordActivity.launch(activity.mActivity, activity.homeworkManager.getDescAudioPath());
    }
}
