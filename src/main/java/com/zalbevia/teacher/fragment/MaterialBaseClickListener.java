/*
 * Click handler that starts MyAlbumListActivity from the Me fragment's tab activity and passes
 * nothing else.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.customListen.MyAlbumListActivity;

/**
 * Opens the teacher's material library (own albums).
 */
class MaterialBaseClickListener implements View.OnClickListener {

    final MeFragment fragment;

    MaterialBaseClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyAlbumListActivity.start(fragment.tabActivity);
    }
}
