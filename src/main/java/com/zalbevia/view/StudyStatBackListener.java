/*
 * Back-button handler that finishes the activity hosting the header; the header's context must be
 * an Activity, or the cast fails.
 */
package com.zalbevia.view;

import android.app.Activity;
import android.view.View;

class StudyStatBackListener implements View.OnClickListener {
    final StudyStatHeaderView header;

    StudyStatBackListener(StudyStatHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        ((Activity) header.getContext()).finish();
    }
}
