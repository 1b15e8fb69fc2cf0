/*
 * Click handler in HWSettingActivity that clears the chosen publish time and also switches off
 * repeat publishing, both in the shared hwConfig and in the on-screen controls.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class ClearRepeatPublishListener implements View.OnClickListener {

    final HWSettingActivity activity;

    final TextView timeView;

    final CheckBox repeatBox;

    final TextView colorLabel;

    ClearRepeatPublishListener(HWSettingActivity activity, TextView timeView, CheckBox repeatBox, TextView colorLabel) {
        this.activity = activity;
        this.timeView = timeView;
        this.repeatBox = repeatBox;
        this.colorLabel = colorLabel;
    }

    @Override
    public void onClick(View view) {
        timeView.setText("");
        // Zero marks publishTime as unset, and the clear button hides because nothing remains to
        // clear.
        activity.hwConfig.publishTime = 0L;
        activity.dateClearButton.setVisibility(View.GONE);

        //关闭周期重复
        activity.hwConfig.repeatPublish = false;
        repeatBox.setChecked(false);
        // Disabling the box, not just unchecking it, stops repeat from being turned on again until
        // other code re-enables it.
        repeatBox.setEnabled(false);
        colorLabel.setTextColor(ContextCompat.getColor(activity, R.color.black_b));
    }
}
