/*
 * Checked-change listener that sets hwConfig.translate to 1 when on and 3 when off, and makes the
 * dependent checkbox and label follow.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class TranslateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HWSettingActivity activity;
    final CheckBox checkBox;
    final TextView textView;

    TranslateToggleListener(HWSettingActivity activity, CheckBox checkBox, TextView textView) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Unlike TextColorCheckListener, turning on only enables the box and leaves its
            // checked state unchanged.
            checkBox.setEnabled(true);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
            activity.hwConfig.translate = 1;
        } else {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black_b));
            // Turning off unchecks and disables the box, so it cannot stay checked.
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
            activity.hwConfig.translate = 3;
        }
    }
}
