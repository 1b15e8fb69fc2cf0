/*
 * Click handler on the profile screen that opens UpdateInfoActivity with the argument 0; the
 * sibling handlers pass 2 and 3.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class OpenUpdateInfoZeroListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    OpenUpdateInfoZeroListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(activity, 0);
    }
}
