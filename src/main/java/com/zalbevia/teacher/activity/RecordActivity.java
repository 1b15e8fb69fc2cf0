/*
 * Records a short video from the camera into a temporary MP4. It then shows that clip's cover
 * frame and duration for playback, saving or re-recording, and re-encodes the file with
 * TXVideoEditer when its bitrate is too high. The flags recording, transcoding and recorded carry
 * the screen state: onResume reads them to either restore the recorded preview or restart the
 * camera preview, and leaves the screen alone while transcoding. A clip starts in
 * tryStartRecording, ticks through a 200 ms timer and ends in stopRecording on a worker thread.
 * onGenerateComplete then chooses between another transcode, the preview and a full reset.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class RecordActivity extends BaseActivity implements TXVideoEditer.TXVideoGenerateListener {

    /**
     * Concatenated onto the upload directory in initRecorder to name the one temporary recording;
     * initRecorder deletes any leftover copy before use.
     */
    private final String tempVideoFileName = "teacher_temp_record_video.mp4";
    SurfaceHolder surfaceHolder;
    String tempVideoPath;
    /**
     * Intermediate transcoder file, tempVideoPath plus ".temp.mp4"; it is removed by
     * deleteTempFiles and at every generate completion.
     */
    String transcodeTempPath;
    AudioPlayerManager recordManager;
    MediaPlayer mediaPlayer;
    Handler handler;
    String videoPath;
    OrientationEventListener orientationListener;
    Timer recordTimer;
    Timer hintTimer;
    TimerTask recordTimerTask;
    TimerTask hintTimerTask;
    long recordStartTime;
    /**
     * While this is FRONT, switchCamera opens the front camera and flips it to BACK, and the
     * reverse, so it names the facing the next switch will not open.
     */
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    int cameraRotation;
    private SurfaceView surfaceView;
    RatioRelativeLayout surfaceContainer;

    TextView durationText;
    private Button recordButton;
    private Button playButton;

    private ImageView cancelButton;
    private ImageView switchButton;
    private ImageView videoImage;
    private TextView headerRightButton;

    /**
     * tryStartRecording refuses to record until this is true.
     */
    boolean cameraReady;
    private TXVideoEditer videoEditer;
    private final int recordBitrate = 300500;
    private final int minRecordDuration = 3000;
    /**
     * A finished clip above 2.5 times this value, 2,560,000 bits per second, is transcoded again
     * in onGenerateComplete.
     */
    private final int maxBitrate = 1024000;
    boolean recording = false;
    boolean transcoding = false;
    /**
     * Rotation handed to startVideoRecording for the clip; starts at 90 degrees.
     */
    int videoRotation = 90;
    private Bitmap coverBitmap;
    boolean recorded = false;
    float progress = 0;

    /**
     * The path travels as an extra that initRecorder reads back into videoPath.
     */
    public static void launch(Context context, String videoPath) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("INTENT_VIDEO_PATH", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from timing out during a long preview or recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_record_video);
        // initRecorder runs first so paths, the player and recordManager exist before the views
        // and surface callback are wired up.
        initRecorder();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener runs only while idle, because startRecording switches it off
        // for the length of a clip.
        if (!recording && !transcoding) enableOrientationListener();
        // While a stop or transcode is in progress the UI is left as is; its completion moves the
        // screen to the preview or back to the camera.
        if(!transcoding) {
            if (recorded) showRecordedPreview();
            else resetRecordState();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Orientation updates stop while the screen is hidden.
        if (orientationListener != null) orientationListener.disable();
        // Leaving mid-clip ends it through stopRecording, so the file is finalized on a worker
        // thread.
        if (recording) {
            stopRecording();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both temporary files are removed and the editer listener detached, so a late generate
        // callback does not reach this destroyed screen.
        deleteTempFiles();
        videoEditer.setVideoGenerateListener(null);
        mediaPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Back always goes through confirmExit and is consumed here, whether or not the
            // activity then finishes.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    final void confirmExit() {
        // An existing temp file means a clip not yet submitted, so the user must confirm before
        // leaving; otherwise the screen closes at once.
        File temp = new File(tempVideoPath);
        if (temp.exists()){
            showConfirmCancelDialog("您录制的短片未提交，确定退出？", new RecordCloseClickListener(this), null);
        }else finish();
    }

    private void initRecorder() {
        recordManager = AudioPlayerManager.getInstance(this);
        handler = new Handler();
        videoEditer = new TXVideoEditer(this);
        videoEditer.setVideoGenerateListener(this);
        // The directory string is joined with no separator added, so the directory value itself
        // must end in one for the file to land inside it.
        tempVideoPath = GlobalSettings.getHwUploadDirOnDownloads() + tempVideoFileName;
        transcodeTempPath = tempVideoPath+".temp.mp4";
        // Clearing leftovers matters because confirmExit and the preview treat any existing temp
        // file as this session's clip.
        deleteTempFiles();
        videoPath = getIntent().getStringExtra("INTENT_VIDEO_PATH");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.recordvideo_cancel_text);
        cancelButton.setOnClickListener(new RecordBackClickListener(this));
        switchButton = (ImageView) findViewById(R.id.recordvideo_switch);
        switchButton.setOnClickListener(new SwitchCameraClickListener(this));
        videoImage = (ImageView) findViewById(R.id.recordvideo_videoimg);
        headerRightButton = (TextView) findViewById(R.id.header_right_text_btn);
        headerRightButton.setOnClickListener(new SaveRecordClickListener(this));
        surfaceContainer = (RatioRelativeLayout) findViewById(R.id.surface_view_container);
        surfaceView = (SurfaceView) findViewById(R.id.recordvideo_surface);
        durationText = (TextView) findViewById(R.id.recordvideo_recordduration);
        recordButton = (Button) findViewById(R.id.recordvideo_recordbtn);
        recordButton.setOnClickListener(new RecordButtonClickListener(this));
        playButton = (Button) findViewById(R.id.recordvideo_playbtn);
        playButton.setOnClickListener(new PlayVideoClickListener(this));
        initSurface();
    }

    /**
     * Returns to the idle camera state by clearing all three flags, hiding the preview-only
     * controls and reopening the camera from scratch. A startPreview failure is only logged, which
     * leaves no live preview. cameraFacing goes back to FRONT, so the next switchCamera opens the
     * front camera.
     */
    final void resetRecordState() {
        transcoding = false;
        recording = false;
        recorded = false;
        cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        videoImage.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        durationText.setText(formatDuration(0));
        switchButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        recordButton.setText("");
        recordButton.setSelected(false);
        headerRightButton.setVisibility(View.GONE);
        recordManager.stopPreview();
        recordManager.releaseCamera();
        try {
            recordManager.startPreview(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableOrientationListener();
    }

    private void startRecording() {
        recording = true;
        recorded = false;
        videoImage.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        recordButton.setText("");
        recordButton.setSelected(true);
        playButton.setVisibility(View.GONE);
        headerRightButton.setVisibility(View.GONE);
        recordStartTime = System.currentTimeMillis();
        // handler2 is created on the calling UI thread and given to RecordTimerTask, which runs on
        // the Timer thread; the timer fires at once and then every 200 ms.
        final Handler handler2 = new Handler();
        recordTimerTask = new RecordTimerTask(this, handler2);
        recordTimer = new Timer();
        recordTimer.scheduleAtFixedRate(recordTimerTask, 0, 200);
        // Orientation stays frozen during the clip; showRecordedPreview or resetRecordState turns
        // it back on.
        orientationListener.disable();
    }

    /**
     * Duration and cover are both read from the temp file; if no frame can be extracted, the image
     * view keeps whatever bitmap it had.
     */
    final void showRecordedPreview() {
        transcoding = false;
        recording = false;
        recorded = true;
        durationText.setText(formatDuration(AudioPlayerManager.getMediaDuration(tempVideoPath)));
        videoImage.setVisibility(View.VISIBLE);
        coverBitmap = AudioPlayerManager.extractFrame(tempVideoPath);
        if(coverBitmap!=null) {
            videoImage.setImageBitmap(coverBitmap);
        }

        cancelButton.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.GONE);
        recordButton.setText("重录");
        recordButton.setSelected(false);
        playButton.setVisibility(View.VISIBLE);
        headerRightButton.setVisibility(View.VISIBLE);
        orientationListener.enable();
    }

    final boolean tryStartRecording() {
        boolean result;
        // Without a ready camera the attempt fails at once with a retry message, and no state
        // changes.
        if (!cameraReady) {
            showText("创建录像失败，请稍后重试");
            return false;
        } else {
            coverBitmap = null;
            // A false result is reported with the permission message and the screen stays idle;
            // only true moves on to startRecording.
            result = recordManager.startVideoRecording(tempVideoPath, surfaceHolder, videoRotation);
            if (result) {
                startRecording();
            } else {
                showText("请在设置中打开应用的录像和录音权限");
            }
        }
        return result;
    }

    final void stopRecording() {
        Log.d("HwRecordVideoActivity", cameraReady + "");
        // transcoding is set before the worker starts, so an onResume in between does not reset
        // the screen while StopRecordTask runs off the UI thread.
        recording = false;
        transcoding = true;
        showLoading("正在结束录制");
        new Thread(new StopRecordTask(this)).start();
    }

    final void deleteTempFiles() {
        File file = new File(tempVideoPath);
        // Only regular files are deleted; a missing path or a directory of the same name is left
        // alone.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        File fileTmp = new File(transcodeTempPath);
        if (fileTmp.isFile() && fileTmp.exists()) {
            fileTmp.delete();
        }
    }

    private void initSurface() {
        surfaceHolder = surfaceView.getHolder();
        // RecordSurfaceCallback receives this holder's surface lifecycle events; the surface pixel
        // format is set to RGBA_8888.
        surfaceHolder.addCallback(new RecordSurfaceCallback(this));
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
    }

    private void enableOrientationListener() {
        // Created once and reused; later calls only re-enable it.
        if (orientationListener == null) orientationListener = new RecordOrientationListener(this, this);
        orientationListener.enable();
    }

    private void computeCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop stops at the first front camera; if there is none, info keeps the last camera's
        // data and the back-camera formula applies.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) break;
        }
        int degrees = getDisplayRotationDegrees(this);
        // Back example: orientation 90 on display rotation 0 gives (90 - 0 + 360) % 360 = 90.
        // Front example: orientation 270 on rotation 90 gives (360 - (90 + 270) % 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraRotation = (info.orientation - degrees + 360) % 360;
        } else {
            cameraRotation = (360 - ((degrees + info.orientation) % 360)) % 360;
        }
    }

    private int getDisplayRotationDegrees(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int degrees = 0;
        // ROTATION_0, or any value not listed, leaves degrees at 0.
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
        }

        return degrees;
    }

    /**
     * Hides play, then reopens the preview on the first camera matching the wanted facing; if none
     * matches, the camera and cameraFacing stay unchanged.
     */
    final void switchCamera() {
        playButton.setVisibility(View.GONE);
        Camera.CameraInfo info = new Camera.CameraInfo();
        int size = Camera.getNumberOfCameras();
        for (int i = 0; i < size; i++) {
            Camera.getCameraInfo(i, info);
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    recordManager.stopPreview();
                    recordManager.releaseCamera();
                    try {
                        computeCameraRotation();
                        // Only the front branch computes and passes an explicit rotation; the back
                        // branch uses the two-argument startPreview.
                        recordManager.startPreview(surfaceHolder, i, cameraRotation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                    return;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    recordManager.stopPreview();
                    recordManager.releaseCamera();
                    try {
                        recordManager.startPreview(surfaceHolder, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                    return;
                }
            }
        }

    }

    /**
     * The hour field is fixed at 00 and minutes never wrap: 125000 ms gives minute 2 and second 5,
     * so "00:02:05", and 3,600,000 ms gives "00:60:00".
     */
    String formatDuration(long ms) {
        if (ms <= 0) {
            return "00:00:00";
        }
        long minute = ms / 60000;
        long second = (ms % 60000) / 1000;
        String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
        return second < 10 ? "00:" + minuteText + ":0" + second : "00:" + minuteText + ":" + second;
    }

    @Override
    public void onGenerateProgress(float progress) {
        // Progress shows only during a stop or transcode; the progress view is opened on the first
        // update if it is not already visible.
        if(transcoding) {
            if(progressView!=null&&!progressView.isShown()) showProgressView("视频转码中，请耐心等待");
            updateProgressView(progress);
        }
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // The intermediate transcode file is discarded on every completion, whether it succeeded
        // or not.
        File file = new File(transcodeTempPath);
        if (file.isFile() && file.exists()) file.delete();
        hideProgressView();
        // Only retCode 0 counts as success; any other code, or a missing output file, returns to
        // the camera.
        if (result.retCode == 0) {
            file = new File(tempVideoPath);
            if (file.exists()) {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    int bitrate;
                    try {
                        mmr.setDataSource(tempVideoPath);
                        // A null or non-numeric bitrate makes parseInt throw, which lands in the
                        // catch that deletes the clip and resets.
                        bitrate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    } finally {
                        mmr.release();
                    }
                    Log.d("recordActivity", "codeRate: " + bitrate/1024);
                    Log.d("recordActivity", "Manufacturer: " + DeviceUtils.getManufacturer() + "   Model:  " + DeviceUtils.getModel());
                    // For example, 3,000,000 bits per second is above 2,560,000 and is transcoded
                    // again, while 2,000,000 goes straight to the preview.
                    if(bitrate>(maxBitrate*2.5)) {
                        transcodeVideo(file);
                    }else showRecordedPreview();
                } catch (Exception e) {
                    file.delete();
                    resetRecordState();
                }
            } else resetRecordState();
        } else resetRecordState();
    }


    /**
     * Swaps the loading dialog for a progress view at 0 and hands the file to VideoTranscodeTask
     * on a new thread.
     */
    void transcodeVideo(File file) {
        hideLoading();
        showProgressView("正在启用软件转码，时间较长，请耐心等待");
        updateProgressView(0);
        new Thread(new VideoTranscodeTask(this, file)).start();
    }

}
