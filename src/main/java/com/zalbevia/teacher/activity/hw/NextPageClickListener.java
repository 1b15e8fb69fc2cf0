package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final HwMixActivity activity;
    NextPageClickListener(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Has no effect after the answer is shown. Clears audioPlaying before moving to the
        // next page.
        if (!activity.isAnswerShown) {
            activity.audioPlaying = false;
            activity.viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }
}
