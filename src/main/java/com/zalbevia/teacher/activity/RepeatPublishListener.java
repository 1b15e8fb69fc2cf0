/*
 * Checkbox listener in HWSettingActivity that mirrors the repeat-publish box straight into
 * hwConfig.repeatPublish; ClearRepeatPublishListener writes the same field when the publish time
 * is cleared.
 */
package com.zalbevia.teacher.activity;

import android.widget.CompoundButton;

class RepeatPublishListener implements CompoundButton.OnCheckedChangeListener {

    final HWSettingActivity activity;

    RepeatPublishListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.hwConfig.repeatPublish = isChecked;
    }
}
