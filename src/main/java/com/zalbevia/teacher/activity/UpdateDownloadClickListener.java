/*
 * Confirm action of the update dialog: marks the activity as downloading so later checks show no
 * dialog, then starts downloadAndInstallUpdate. It shows an error text if that call throws.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.UpdateCheckResponse;

class UpdateDownloadClickListener implements View.OnClickListener {

    final UpdateCheckCallback callback;
    final UpdateCheckResponse response;

    UpdateDownloadClickListener(UpdateCheckCallback callback, UpdateCheckResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the call and stays set even if the call throws.
        callback.activity.isDownloadApk = true;
        callback.activity.showText("正在为您下载新的版本");
        try {
            callback.activity.networkManager.downloadAndInstallUpdate(response);
        } catch (Throwable e) {
            callback.activity.showText("下载出错");
        }
    }
}
