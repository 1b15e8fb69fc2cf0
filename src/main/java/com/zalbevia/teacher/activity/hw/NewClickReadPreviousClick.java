/*
 * Previous button handler. It is ignored while playing and on the first question of the first
 * topic; otherwise it calls retreatPlayback.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NewClickReadPreviousClick implements View.OnClickListener {
    final NewClickReadActivity activity;
    NewClickReadPreviousClick(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.playing) {
            if(activity.homeworkManager.isFirstQuestion()
                    && activity.homeworkManager.isFirstTopic()) {
                // Do nothing
            } else {
                activity.retreatPlayback();
            }
        }
    }
}
