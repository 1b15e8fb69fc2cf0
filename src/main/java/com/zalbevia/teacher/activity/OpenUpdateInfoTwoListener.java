/*
 * Click handler on the profile screen that opens UpdateInfoActivity with the argument 2; the
 * sibling handlers pass 0 and 3.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class OpenUpdateInfoTwoListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    OpenUpdateInfoTwoListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(activity, 2);
    }
}
