/*
 * Records a short video into one fixed temp file and lets the user play, submit or discard it.
 * onCreate builds the temp path, gets the shared AudioPlayerManager used as the recorder, and sets
 * up a UTC mm:ss formatter, the surface and the button listeners. startRecording starts the
 * recorder on surfaceHolder plus a one-second Timer whose task is built from this activity and a
 * Handler. updateDuration refreshes the clock and stops once three minutes pass. stopRecording
 * tears down the recorder and timer and also runs on pause. Whether the temp file exists decides
 * what onResume shows and whether confirmExit asks before leaving.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.AudioPlayerManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class RecordVideoActivity extends BaseActivity {
    Button recordButton;

    TextView submitText;
    private TextView cancelText;
    private MediaPlayer mediaPlayer;
    Button playButton;
    private SurfaceView surfaceView;
    @SuppressWarnings("FieldCanBeLocal")
    private final int maxDurationMillis = 3 * 60 * 1000;// 录制短片最大时长,毫秒; 3分钟
    private long startTime;
    private TextView durationText;
    private SimpleDateFormat durationFormat;

    /**
     * Built once in onCreate by plain concatenation with no separator added, so the temp dir
     * string must already end with one.
     */
    String tempVideoPath;
    @SuppressWarnings("FieldCanBeLocal")
    private final String tempFileName = "teacher_temp_record_video.mp4";

    /**
     * Set to true in onResume when the temp file is found on disk.
     */
    boolean hasVideo; // 是否录制过视频

    String videoPath;

    /**
     * Preview frame for the take. startRecording clears it so stopRecording extracts a fresh frame
     * from the new file.
     */
    private Bitmap thumbnail;
    ImageView thumbnailView;
    SurfaceHolder surfaceHolder;
    /**
     * startRecording refuses to start while this is false, and stopRecording attaches the player
     * display only when it is true.
     */
    boolean recorderReady;

    private Timer recordTimer;
    private TimerTask timerTask;

    AudioPlayerManager videoRecorder;

    public static void start(Context context, String videoPath) {
        Intent i = new Intent(context, RecordVideoActivity.class);
        i.putExtra("INTENT_VIDEO_PATH", videoPath);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recordvideo);

        // temp file directory
        tempVideoPath = GlobalSettings.getTempDir() + tempFileName;

        videoRecorder = AudioPlayerManager.getInstance(this.getApplicationContext());

        // 时间格式 mm:ss
        durationFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the local offset out of the elapsed-millis formatting; e.g. 75000 ms becomes
        // "01:15".
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // 视频路径
        videoPath = this.getIntent().getStringExtra("INTENT_VIDEO_PATH");

        // 取消 >>
        cancelText = (TextView) findViewById(R.id.recordvideo_cancel_text);
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setOnClickListener(new CancelClickListener(this));

        thumbnailView = (ImageView) findViewById(R.id.recordvideo_videoimg);
        submitText = (TextView) findViewById(R.id.recordvideo_righttextbtn);
        submitText.setOnClickListener(new SubmitClickListener(this));

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        surfaceView = (SurfaceView) findViewById(R.id.recordvideo_surface);
        initSurface();

        // 时长
        durationText = (TextView) findViewById(R.id.recordvideo_recordduration);

        // 录制按钮
        recordButton = (Button) findViewById(R.id.recordvideo_recordbtn);
        recordButton.setOnClickListener(new RecordClickListener(this));

        // 播放按钮
        playButton = (Button) findViewById(R.id.recordvideo_playbtn);
        playButton.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The file on disk, not hasVideo, decides whether play, submit and the thumbnail appear.
        // thumbnail may still be null here, leaving the image empty.
        try {
            File tempFile = new File(tempVideoPath);
            if (tempFile.exists()) {
                playButton.setVisibility(View.VISIBLE);
                submitText.setVisibility(View.VISIBLE);
                thumbnailView.setImageBitmap(thumbnail);
                thumbnailView.setVisibility(View.VISIBLE);
                hasVideo = true;
            }
        } catch (Exception e) {
            Log.e("RecordVideoActivity", "on resume " + e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here also cancels the duration timer, so no tick keeps firing while the screen
        // is paused.
        stopRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through confirmExit. Every other key returns false without
        // calling super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            flag = true;
        }
        return flag;
    }

    final void confirmExit() {
        File tempFile = new File(tempVideoPath);
        // Asks only when an unsubmitted temp file exists; the dialog has no listener for the
        // negative choice.
        if (tempFile.exists()) {
            this.showConfirmDialog("您录制的短片未提交，确定退出？", new ExitConfirmListener(this), null);
        } else {
            this.finish();
        }
    }

    final void startRecording() {
        if (!recorderReady) {
            showToast("录制失败，请重试");
            return;
        }
        // Clearing the frame makes stopRecording extract a new one from this take instead of
        // keeping the previous take's frame.
        thumbnail = null;
        cancelText.setVisibility(View.GONE);
        durationText.setText("00:00");
        boolean result = videoRecorder.startVideoRecording(tempVideoPath, surfaceHolder, 90);
        if (result) {
            startTime = System.currentTimeMillis();
            // Timer runs its task on its own thread, so the task is also given a Handler created
            // on the thread that called startRecording.
            Handler handler = new Handler();
            timerTask = new VideoDurationTimerTask(this, handler);
            recordTimer = new Timer();
            // First tick fires at once, then every 1000 ms.
            recordTimer.scheduleAtFixedRate(timerTask, 0, 1000);
        } else {
            showToast("录制失败，请重试");
        }
    }

    final void stopRecording() {
        Log.d("RecordVideoActivity", "" + recorderReady);
        // 停止录制后为播放器设置显示界面
        if (recorderReady) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        // A frame is taken whenever none is held, including on a pause when no take was started.
        if (thumbnail == null) {
            thumbnail = AudioPlayerManager.extractFrame(tempVideoPath);
        }

        cancelText.setVisibility(View.VISIBLE);

        try {
            // If stopping throws while recordTimer is set, the take started by startRecording is
            // discarded together with its frame. With no timer, e.g. a pause before any take, an
            // existing file is kept.
            videoRecorder.stopRecorder();
        } catch (Exception e) {
            // Nothing valid was recorded; the recorder is left as it is.
            Log.d("RecordVideoActivity", "stop failed: " + e);
            if (recordTimer != null) {
                thumbnail = null;
                deleteTempFile();
            }
        }

        if (recordTimer != null) {
            // Both the Timer and its task are cancelled and nulled, so a second call, such as
            // onPause after a max-duration stop, does nothing further.
            recordTimer.cancel();
            recordTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    final void updateDuration() {
        // Wall-clock time since startRecording set startTime, not time actually captured.
        long time = System.currentTimeMillis() - startTime;
        durationText.setText(durationFormat.format(time)); // 更新时间
        // Example: the tick at 181 s gives 181000 > 180000, so the take is stopped before the
        // dialog opens.
        if (time > maxDurationMillis) {// 超过最大时长
            stopRecording();
            this.showMessageDialog("录制短片最长时间为3分钟", new MaxDurationListener(this));
        }
    }

    final void deleteTempFile() { // 删除临时视频文件
        File tempFile = new File(tempVideoPath);
        // isFile skips a directory at that path; the result of delete is ignored.
        if (tempFile.isFile() && tempFile.exists()) {
            tempFile.delete();
        }
    }

    private void initSurface() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback(this));
        surfaceHolder.setFormat(1);
    }

    final void scheduleInit() {
        Handler handler = new Handler();
        // Runs DelayedInitRunnable 1000 ms later on the thread that called this method.
        handler.postDelayed(new DelayedInitRunnable(this), 1000);
    }
}
