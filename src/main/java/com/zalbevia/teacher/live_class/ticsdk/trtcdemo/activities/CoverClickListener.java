/*
 * Decides what a tap on the cover does. With no cover URL and no file at coverPath it opens the
 * media picker; otherwise it previews the cover that already exists.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.view.ImagePreviewDialog;

import org.apache.commons.lang.StringUtils;

class CoverClickListener implements View.OnClickListener {
    final LiveClassCreateActivity activity;

    CoverClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (StringUtils.isEmpty(this.activity.coverUrl) && !FileUtils.isFileExists(this.activity.coverPath)) {
            // labels holds the default cover URLs that DefaultInfoCallback stored on the activity.
            MediaPicker.showPickDialog(this.activity, this.activity.coverPath, this.activity.labels, 1004);
        } else if (!StringUtils.isEmpty(this.activity.coverUrl)) {
            ImagePreviewDialog.show(this.activity.mActivity, this.activity.coverUrl, true);
        } else {
            ImagePreviewDialog.show(this.activity.mActivity, this.activity.coverPath, true);
        }
    }
}
