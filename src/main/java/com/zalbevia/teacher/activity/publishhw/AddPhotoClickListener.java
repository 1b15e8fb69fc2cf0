/*
 * Stops any media playback, then calls MediaPicker.takePhoto with the homework manager's topic
 * image path, unless the content list is already full.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.ToastUtil;

class AddPhotoClickListener implements View.OnClickListener {
    final AddMicroLessonContentActivity activity;
    AddPhotoClickListener(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.mediaManager.stopPlayback();
        // With 19 items a photo may still be taken, which makes 20; at 20 or more only the toast
        // is shown.
        if (activity.contentView.getWeiKeContentDataList().size() >= 20) {
            ToastUtil.showShort("最多添加20个素材");
        } else {
            MediaPicker.takePhoto(activity, activity.homeworkManager.getTopicImagePath());
        }
    }
}
