/*
 * Reflects the class selection on the editor's select-all control: none-selected shows btn_none
 * with black_a text, and all-selected shows btn_full with black_d text. ClazzItemClickListener
 * reports toggles through the adapter's listener, which these methods implement.
 */
package com.zalbevia.teacher.activity.announcement;

import android.support.v4.content.ContextCompat;

import com.zalbevia.teacher.R;

class CheckStateListener implements AnnouncementEditActivity.SelectionListener {

    final AnnouncementEditActivity activity;

    CheckStateListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoneSelected() {
        activity.allClassImage.setImageResource(R.drawable.btn_none);
        activity.allClassText.setTextColor(ContextCompat.getColor(activity, R.color.black_a));
    }

    @Override
    public void onAllSelected() {
        activity.allClassImage.setImageResource(R.drawable.btn_full);
        activity.allClassText.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
    }
}
