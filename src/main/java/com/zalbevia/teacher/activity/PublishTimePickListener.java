/*
 * Date-set listener for the publish-time picker: it stores the picked time on hwConfig, shows it
 * formatted, and turns on the related checkbox, the title colour and the clear button.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class PublishTimePickListener implements com.jzxiang.pickerview.listener.OnDateSetListener {
    final HWSettingActivity activity;
    final CheckBox checkBox;
    final TextView titleView;
    final TextView timeView;

    PublishTimePickListener(HWSettingActivity activity, CheckBox checkBox, TextView titleView, TextView timeView) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.timeView = timeView;
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millis) {
        String text = activity.formatTime(millis);
        // The raw milliseconds are stored; formatTime is used only for display.
        activity.hwConfig.publishTime = millis;
        // The checkbox is enabled but left in its current checked state.
        checkBox.setEnabled(true);
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
        timeView.setText(text);
        activity.dateClearButton.setVisibility(View.VISIBLE);
    }
}
