/*
 * Removes the chosen cover: it restores the placeholder image, hides the delete button, empties
 * coverUrl and deletes the local file at coverPath if one exists.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;

class ClearCoverClickListener implements View.OnClickListener {

    final LiveClassCreateActivity activity;

    ClearCoverClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;

    }

    public void onClick(View v) {
        this.activity.coverImageView.setImageResource(R.drawable.btn_chosethecover);
        this.activity.coverDeleteView.setVisibility(View.GONE);
        // With coverUrl empty and the file gone, the next tap handled by CoverClickListener opens
        // the picker again.
        this.activity.coverUrl = "";
        if (FileUtils.isFileExists(this.activity.coverPath)) {
            FileUtils.delete(this.activity.coverPath);
        }
    }
}
