/*
 * Full-screen player for a recorded class video whose URL and title arrive as intent extras
 * written by start. The window stays on and lit, and the volume keys adjust the music stream. The
 * player is paused and resumed along with the activity, and every player is released when the
 * activity is destroyed.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.IJKVideoView;

public class RecordVideoPlayActivity extends BaseActivity {

    private String videoUrl;
    private String videoTitle;

    private IJKVideoView videoView;

    /**
     * These extra keys must match the ones readIntent reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, RecordVideoPlayActivity.class);
        intent.putExtra("params_url", url);
        intent.putExtra("params_title", title);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_record_video_play);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        readIntent();
        initPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the player library's shared manager, not only this view's.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    private void readIntent() {

        videoUrl = getIntent().getStringExtra("params_url");
        videoTitle = getIntent().getStringExtra("params_title");

    }

    private void initPlayer() {

        Debuger.enable();
        videoView = (IJKVideoView) findViewById(R.id.jikVideoView);
        // Gives the view the URL and title read from the intent before the argument-free play
        // call.
        videoView.play(videoUrl, videoTitle);
        videoView.play();

        // Hides the player's full-screen button; its back button goes to
        // RecordPlayBackClickListener.
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.getBackButton().setOnClickListener(new RecordPlayBackClickListener(this));
    }
}
