/*
 * Click handler that shows HWSettingActivity's date picker dialog through the support fragment
 * manager under the tag "all".
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ShowFilterListener implements View.OnClickListener {

    final HWSettingActivity activity;

    ShowFilterListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.datePicker.show(activity.getSupportFragmentManager(), "all");
    }
}
