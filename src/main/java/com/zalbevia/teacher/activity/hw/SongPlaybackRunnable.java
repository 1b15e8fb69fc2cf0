/*
 * Runnable that starts PlaybackService with the current topic's foreignTitle under the SONGTITLE
 * extra.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Intent;

import com.zalbevia.teacher.service.PlaybackService;

class SongPlaybackRunnable implements Runnable {
    final SongActivity activity;
    SongPlaybackRunnable(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent startIntent = new Intent(activity,
                PlaybackService.class);
        startIntent.putExtra("SONGTITLE",
                activity.homeworkManager.getCurrentTopic().foreignTitle);

        // Any exception from startService is caught and ignored, so a failed start leaves no trace
        // and nothing is retried.
        try {
            activity.startService(startIntent);
        } catch (Exception e) {

        }
    }
}
