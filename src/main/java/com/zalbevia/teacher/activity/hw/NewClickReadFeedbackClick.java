/*
 * Click handler that calls openFeedback on the click-read activity, ignoring which view was
 * clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NewClickReadFeedbackClick implements View.OnClickListener {
    final NewClickReadActivity activity;
    NewClickReadFeedbackClick(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
