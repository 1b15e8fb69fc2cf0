package com.zalbevia.view.weiKeContent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Plays a video piece in the device's video player.
 */
class VideoOpenClickListener implements View.OnClickListener {

    final String file;

    VideoOpenClickListener(String file) {
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (file == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(new File(file)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
