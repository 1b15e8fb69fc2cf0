package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMixClick66 implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixClick66(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Has no effect after the answer is shown. Clears audioPlaying before selecting the
        // option.
        if (!activity.isAnswerShown) {
            activity.audioPlaying = false;
            activity.viewPager.arrowScroll(66);
        }
    }
}
