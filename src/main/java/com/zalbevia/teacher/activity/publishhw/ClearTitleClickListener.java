/*
 * Clears the chosen date: it zeroes selectedDateMillis, empties the date text and hides the clear
 * control, so the field reads as unset.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class ClearTitleClickListener implements View.OnClickListener {
    final MixPublishActivity activity;

    ClearTitleClickListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedDateMillis = 0;
        activity.dateText.setText("");
        activity.dateClearView.setVisibility(View.GONE);
    }
}
