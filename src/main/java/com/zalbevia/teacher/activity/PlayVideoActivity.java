/*
 * Plays the video named by the INTENT_PATH extra in a VideoView, with a MediaController that a
 * touch shows or hides. Playback follows the activity lifecycle: onResume starts the video and
 * shows the controller, and onPause pauses it. onStop releases the player, and onRestart sets the
 * path again so the next onResume can start it. A Timer runs only between onResume and onPause,
 * firing every 300 ms and posting to the main thread.
 */
package com.zalbevia.teacher.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zalbevia.teacher.R;

import java.util.Timer;
import java.util.TimerTask;

public class PlayVideoActivity extends BaseActivity {

    private String videoPath;

    View header;
    VideoView videoView;
    private Timer progressTimer;
    private TimerTask progressTask;

    MediaController controller;

    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);

        videoPath = getIntent().getStringExtra("INTENT_PATH");

        addBackBtn();
        setHeaderTitle("视频");

        header = findViewById(R.id.playvideo_header);

        videoView = (VideoView) findViewById(R.id.playvideo_videoview);
        videoView.setVideoPath(videoPath);

        controller = new MediaController(PlayVideoActivity.this);
        videoView.setMediaController(controller);

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the view's own touch handling does not
                // also toggle the controller.
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show();
                }
                return true;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView neither shows its
                // default error dialog nor calls the completion listener.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();

        // onRestart reopens the video after onStop released it, so playback starts again here.
        if (videoView != null) {
            videoView.start();
        }
        if(controller!=null){
            controller.show();
        }
        startProgressTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }

        stopProgressTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    private void startProgressTimer() {
        // Created on the thread that calls onResume, the main thread, so posted runnables run
        // there rather than on the Timer's thread.
        final Handler handler = new Handler();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        progressTimer = new Timer();
        // Starts at once (delay 0) and repeats every 300 ms at a fixed rate.
        progressTimer.scheduleAtFixedRate(progressTask, 0, 300);
    }

    /**
     * Cancels and nulls both, because a cancelled Timer cannot be rescheduled; the next onResume
     * creates a fresh one.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }
}
