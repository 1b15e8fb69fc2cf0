/*
 * Enters the app when the user-guide finish button is clicked.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class UserGuideFinishClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideFinishClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }
}
