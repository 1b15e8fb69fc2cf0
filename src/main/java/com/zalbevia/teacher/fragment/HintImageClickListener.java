/*
 * Click handler that asks the network manager for the teacher info again, each time with a new
 * MeTeacherInfoCallback, so a retry binds or fails just as the first load does.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The retry image fetches the teacher info again.
 */
class HintImageClickListener implements View.OnClickListener {

    final MeFragment fragment;

    HintImageClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.networkManager.loadTeacherInfo(new MeTeacherInfoCallback(fragment));
    }
}
