/*
 * Starts DefaultLiveCoverActivity with a copy of the cover URLs and a flag that is true only when
 * requestCode is 1003.
 */
package com.zalbevia.util;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.live.push.setting.DefaultLiveCoverActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the preset covers; request 1003 is the micro-lesson cover, which words the hint for it.
 */
final class DefaultCoverClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final List<String> coverUrls;
    final int requestCode;

    DefaultCoverClickListener(BaseActivity activity, List<String> coverUrls, int requestCode) {
        this.activity = activity;
        this.coverUrls = coverUrls;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // The URLs are copied into a new ArrayList on each click, so the started screen gets its
        // own list.
        DefaultLiveCoverActivity.start(activity, new ArrayList<>(coverUrls), requestCode == 1003);
    }
}
