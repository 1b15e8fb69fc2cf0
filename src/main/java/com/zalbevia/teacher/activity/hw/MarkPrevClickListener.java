/*
 * Back button of HwMarkActivity's mark pager; the counterpart of MarkNextClickListener, acting on
 * the same viewPager field.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class MarkPrevClickListener implements View.OnClickListener {
    final HwMarkActivity activity;

    MarkPrevClickListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moves the mark pager back one page.
        activity.viewPager.arrowScroll(View.FOCUS_BACKWARD);
    }
}
