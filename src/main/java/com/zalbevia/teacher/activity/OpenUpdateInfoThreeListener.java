/*
 * Click handler on the profile screen that opens UpdateInfoActivity with the argument 3; the
 * sibling handlers pass 0 and 2.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class OpenUpdateInfoThreeListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    OpenUpdateInfoThreeListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(activity, 3);
    }
}
