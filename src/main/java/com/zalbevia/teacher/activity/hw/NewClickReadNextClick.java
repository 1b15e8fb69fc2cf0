/*
 * Next button handler. It is ignored while playing and does nothing on the last question of the
 * last topic; otherwise it calls skipForward.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NewClickReadNextClick implements View.OnClickListener {
    final NewClickReadActivity activity;
    NewClickReadNextClick(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.playing) {
            if(activity.homeworkManager.isLastQuestion()
                    && activity.homeworkManager.isLastTopic()) {
                // DO NOTHING
            } else {
                activity.skipForward();
            }
        }
    }
}
