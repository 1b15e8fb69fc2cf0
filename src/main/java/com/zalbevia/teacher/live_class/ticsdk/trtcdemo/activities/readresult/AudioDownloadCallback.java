/*
 * Handles the download of a student's recording started by AudioPlayListener. It clears the
 * loading overlay, then plays the recording or reports the error.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.ViewUtils;

import java.io.File;

class AudioDownloadCallback implements DownloadListener {

    final AudioPlayListener playListener;
    final String audioUrl;

    AudioDownloadCallback(AudioPlayListener playListener, String audioUrl) {
        this.playListener = playListener;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onSuccess(File file) {
        ViewUtils.hideLoading(playListener.fragment.rootLayout);
        // Plays from the path derived from the URL, which is the path the download was written to,
        // not from the File argument.
        playListener.fragment.audioPlayer.playFile(GlobalSettings.getDownloadPath(audioUrl));
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        playListener.fragment.quizManager.showErrorToast(e, throwable);
        // Loading is hidden on failure as well, so the overlay does not stay up after a failed
        // download.
        ViewUtils.hideLoading(playListener.fragment.rootLayout);
    }
}
