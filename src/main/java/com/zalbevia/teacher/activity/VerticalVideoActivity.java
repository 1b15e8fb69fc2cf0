/*
 * Full-screen player for a video file path passed in the intent. It sizes the player from the
 * file's width, height and rotation, and locks the screen to portrait or landscape to match.
 * onCreate reads the extras and then sets up the VideoView, in that order, because setup uses the
 * size, rotation and start position read first. A sticky share event may supply a ToggleListener,
 * and the optional share button is wired to VerticalVideoShareClickListener.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.listener.ToggleListener;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.view.VideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerticalVideoActivity extends BaseActivity {

    private String videoPath;
    private String videoTitle;
    /**
     * Resume offset from the intent; a value at or beyond the media duration restarts playback
     * from 0.
     */
    private long startPosition;
    private VideoView videoView;
    private float videoWidth;
    private float videoHeight;
    /**
     * Rotation read from the video file; 90 or 270 forces portrait.
     */
    private int rotation;
    //需要分享的情况下，传递分享信息回调对象
    ToggleListener videoInfo;
    //是否需要分享
    private Boolean needShare = false;

    /**
     * Plays from the start with no share button.
     */
    public static void start(Context context, String videoPath, String videoTitle) {
        start(context, videoPath, videoTitle, false);
    }

    public static void start(Context context, String videoPath, String videoTitle, Boolean needShare) {
        start(context, videoPath, videoTitle, 0L, needShare);
    }

    /**
     * Every overload ends here; the extra keys must match those read in initExtras.
     */
    public static void start(Context context, String videoPath, String videoTitle, long startPosition, Boolean needShare) {
        Intent intent = new Intent(context, VerticalVideoActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("VIDEO_TITLE", videoTitle);
        intent.putExtra("START_POSITION", startPosition);
        intent.putExtra("NEED_SHARE",needShare);
        context.startActivity(intent);
    }

    /**
     * Because it is sticky, an event posted before subscription is still delivered. Removing it
     * after use stops it reaching later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventMessages.ShareDataEvent event) {
        if (event != null) {
            videoInfo = event.listener;
            //收到分享消息之后，remove Share事件
            EventBusManager.getInstance().getEventBus().removeStickyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vertical_video);
        initExtras();
        initVideoView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resources' current configuration rather than newConfig. Datum 11 is used for
        // landscape and 10 for portrait, the same pairing initVideoView uses.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setRatioByDatum(11, videoWidth, videoHeight);
        } else {
            videoView.setRatioByDatum(10, videoWidth, videoHeight);
        }
    }

    private void initExtras() {
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        videoTitle = getIntent().getStringExtra("VIDEO_TITLE");
        startPosition = getIntent().getLongExtra("START_POSITION", 0);
        needShare  = getIntent().getBooleanExtra("NEED_SHARE",false);
        // Width and height are measured from the file itself; a zero or negative dimension is
        // treated as a damaged file.
        android.support.v4.util.Pair<Float, Float> videoSize = AudioPlayerManager.getVideoSize(videoPath);
        videoWidth = videoSize.first;
        videoHeight = videoSize.second;
        if (videoHeight <= 0 || videoWidth <= 0) {
            showText("视频文件损坏");
            // finish only schedules closing, so onCreate still continues into initVideoView after
            // this.
            finish();
        }
        rotation = AudioPlayerManager.getVideoRotation(videoPath);
    }

    private void initVideoView() {
        videoView = (VideoView) findViewById(R.id.vertical_video_view);
        videoView.loadVideo(videoPath, videoTitle);
        videoView.setControlsLocked(false);
        long duration = AudioPlayerManager.getMediaDuration(videoPath);
        // Example: startPosition 90000 with a duration of 60000 resumes at 0; startPosition 30000
        // resumes at 30000.
        videoView.resumePosition = startPosition >= duration ? 0 : startPosition;
        videoView.setSurfaceVisible(View.VISIBLE);
        videoView.play();
        videoView.hideFooter();
        videoView.setBackBtnListener(new VerticalVideoCloseClickListener(this));
        // A 90 or 270 rotation swaps the stored width and height on screen, so a 1920x1080 file
        // with rotation 90 plays portrait.
        if (rotation == 90 || rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.hideFullScreenButton();
            videoView.setRatioByDatum(10, videoWidth, videoHeight);
        } else if (videoWidth <= videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.hideFullScreenButton();
            videoView.setRatioByDatum(10, videoWidth, videoHeight);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoView.setRatioByDatum(11, videoWidth, videoHeight);
        }
        videoView.setVisibility(View.VISIBLE);
        // The share button appears only when requested through start, and its click handler
        // receives this activity.
        if (needShare){
            ImageButton shareButton = videoView.getHeaderRightShareBtn();
            shareButton.setImageResource(R.drawable.btn_share_white);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new VerticalVideoShareClickListener(this));

        }
    }
}
