package com.zalbevia.teacher.activity;

import android.view.View;

class VerticalVideoShareClickListener implements View.OnClickListener {
    final VerticalVideoActivity activity;

    VerticalVideoShareClickListener(VerticalVideoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        // Confirm calls onToggle(true) and cancel calls onToggle(false), each only when videoInfo is
        // set.
        this.activity.showShareDialog(new ShareConfirmClickListener(this),new ShareCancelClickListener(this));
    }
}
