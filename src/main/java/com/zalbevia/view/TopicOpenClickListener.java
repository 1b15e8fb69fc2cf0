/*
 * Starts photo capture through MediaPicker, saving to the current homework's topic image path.
 */
package com.zalbevia.view;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.util.MediaPicker;

class TopicOpenClickListener implements View.OnClickListener {


    final EditTopicView owner;


    TopicOpenClickListener(EditTopicView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The owner's context is cast to BaseActivity, so the view must be hosted in one.
        MediaPicker.takePhoto((BaseActivity) owner.getContext(), HomeworkManager.getCurrent().getTopicImagePath());
    }
}
