/*
 * Starts the about screen from the tab activity that MeFragment holds, once for each click.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.AboutActivity;

/**
 * Opens the about screen.
 */
class AboutClickListener implements View.OnClickListener {

    final MeFragment fragment;

    AboutClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AboutActivity.start(fragment.tabActivity);
    }
}
