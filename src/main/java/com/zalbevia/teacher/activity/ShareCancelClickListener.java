package com.zalbevia.teacher.activity;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
    final VerticalVideoShareClickListener owner;
    ShareCancelClickListener(VerticalVideoShareClickListener owner){
        this.owner =owner;
    }
    @Override
    public void onClick(View v) {
        // Does nothing while videoInfo is null, otherwise calls onToggle with false.
        if (this.owner.activity.videoInfo !=null)
            this.owner.activity.videoInfo.onToggle(false);
    }
}
