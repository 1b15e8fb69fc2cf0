/*
 * Moves the activity's view pager one page left on a click, unless isAnswerShown is set; unlike
 * the next-page listener, it leaves audioPlaying untouched.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final HwMixActivity activity;
    PrevPageClickListener(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored once the answer is shown.
        if (!activity.isAnswerShown) {
            activity.viewPager.arrowScroll(View.FOCUS_LEFT);
        }
    }
}
