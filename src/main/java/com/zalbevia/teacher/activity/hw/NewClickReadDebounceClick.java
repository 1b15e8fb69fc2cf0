/*
 * Play/pause handler that calls togglePlay only when ViewUtils reports no fast click within a
 * 1200L window, so rapid repeated taps are dropped.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class NewClickReadDebounceClick implements View.OnClickListener {
    final NewClickReadActivity activity;
    NewClickReadDebounceClick(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(1200L)) {
            activity.togglePlay();
        }
    }
}
