/*
 * Leaves the profile page for the home tab screen after the initial-password dialog.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.zalbevia.teacher.activity.TabActivity;

class HomeClickListener implements View.OnClickListener {
    final PersonalInfoCallback callback;

    HomeClickListener(PersonalInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // startClearTop brings up the tab screen, and finish closes this page so Back does not
        // return to it.
        TabActivity.startClearTop(callback.activity.mActivity);
        callback.activity.finish();
    }
}
