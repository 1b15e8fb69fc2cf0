/*
 * On the share dialog's confirm button, calls onToggle(true) on the activity's videoInfo, and does
 * nothing while videoInfo is null.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ShareConfirmClickListener implements View.OnClickListener {
    final VerticalVideoShareClickListener owner;
    ShareConfirmClickListener (VerticalVideoShareClickListener owner){
        this.owner =owner;
    }

    @Override
    public void onClick(View v) {

        if (this.owner.activity.videoInfo !=null)
        this.owner.activity.videoInfo.onToggle(true);

    }
}
