/*
 * Starts photo capture through MediaPicker, with the adapter's activity as host and the homework
 * manager's topic image path passed as the target path.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.util.MediaPicker;

class HomeworkActionClickListener implements View.OnClickListener {
    final MixPublishActivity.PictureAdapter adapter;

    HomeworkActionClickListener(MixPublishActivity.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.takePhoto(adapter.activity, adapter.activity.homeworkManager.getTopicImagePath());
    }
}
