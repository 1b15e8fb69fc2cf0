/*
 * Submits the new class, but only while the confirm button is selected. If a cover URL is already
 * set, it shows a transparent loading view and creates the class with an empty file name.
 * Otherwise it starts the cover upload; CoverUploadCallback in this package then passes the
 * uploaded file name to createClass.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.teacher.activity.LoadingStyle;

import org.apache.commons.lang.StringUtils;

class SubmitClickListener implements View.OnClickListener {
    final LiveClassCreateActivity activity;

    SubmitClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.confirmButton.isSelected()) {
            if (StringUtils.isNotEmpty(this.activity.coverUrl)) {
                this.activity.showLoading("", LoadingStyle.STYLE_TRANSPARENT.intValue());
                this.activity.createClass("");
            } else {
                this.activity.uploadCover();
            }
        }
    }
}
