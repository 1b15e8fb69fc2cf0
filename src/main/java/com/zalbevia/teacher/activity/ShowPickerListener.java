/*
 * Click handler that shows HWSettingActivity's countPicker, so the picker must be built before any
 * click arrives.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ShowPickerListener implements View.OnClickListener {

    final HWSettingActivity activity;

    ShowPickerListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.countPicker.show();
    }
}
