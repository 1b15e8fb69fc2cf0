/*
 * Enters the app when the user-guide skip button is clicked, in the same way as the finish button.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class UserGuideSkipClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideSkipClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }
}
