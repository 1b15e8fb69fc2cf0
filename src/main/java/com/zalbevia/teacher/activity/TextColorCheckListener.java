/*
 * Checked-change listener that makes a dependent checkbox usable only while its toggle is on,
 * darkening or greying the label to match and setting hwConfig.play to 1 or 3.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class TextColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HWSettingActivity activity;
    final TextView textView;
    final CheckBox checkBox;

    TextColorCheckListener(HWSettingActivity activity, TextView textView, CheckBox checkBox) {
        this.activity = activity;
        this.textView = textView;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
            checkBox.setEnabled(true);
            // Turning the toggle on also checks the dependent box, not just enables it.
            checkBox.setChecked(true);
            activity.hwConfig.play = 1;
        } else {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black_b));
            // The dependent box is unchecked and disabled, so it cannot stay checked while the
            // toggle is off.
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
            activity.hwConfig.play = 3;
        }
    }
}
