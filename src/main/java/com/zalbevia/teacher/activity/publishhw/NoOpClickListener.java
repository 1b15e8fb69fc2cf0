/*
 * Does nothing on click; the held RecordAdapter is not read by any method here.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final MixPublishActivity.RecordAdapter holder;

    NoOpClickListener(MixPublishActivity.RecordAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

    }
}
