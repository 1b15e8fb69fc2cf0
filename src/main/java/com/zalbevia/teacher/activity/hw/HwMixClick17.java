package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMixClick17 implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixClick17(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored once the answer is shown.
        if (!activity.isAnswerShown) {
            activity.viewPager.arrowScroll(17);
        }
    }
}
