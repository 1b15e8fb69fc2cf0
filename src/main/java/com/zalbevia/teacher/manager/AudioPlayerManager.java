/*
 * Central singleton for media on the device: it plays local audio files, records microphone audio
 * and camera video, and runs a bundled ffmpeg binary for conversion and for building a dubbed
 * video. Playback, audio recording and video recording share the player, recorder and camera
 * fields, so each play call and startRecording first stops playback and finishes any recording.
 * Play calls post a SignalEvent on the event bus, and stopping a player that is playing posts a
 * TaskEvent. The ffmpeg binary is copied out of a raw resource when the instance is built, and
 * each conversion helper prefixes its path and throws AppRuntimeException on a non-zero exit code.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Timeline;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class AudioPlayerManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AudioPlayerManager instance;
    /**
     * Current player, replaced by each play call and released and nulled by stopPlayback; null
     * when nothing is loaded.
     */
    MediaPlayer player;

    private Context context;
    /**
     * Final file of the current audio recording; startRecording sets it, and finishRecording
     * copies the ".tmp.aac" file beside it into it.
     */
    private String outputPath;

    private MediaRecorder recorder;
    /**
     * True only between a successful startRecording and the next finishRecording, which uses it to
     * tell a real recording from a call with nothing to finish.
     */
    private boolean recording;

    /**
     * Camera opened by startPreview and shared with startVideoRecording, which unlocks it for the
     * recorder; closeCamera, stopPreview and releaseCamera each release it and set it to null.
     */
    private Camera camera;
    private Camera.Size previewSize = null;
    /**
     * Size passed to MediaRecorder.setVideoSize; it stays null until openCamera runs, and then
     * startVideoRecording leaves the recorder's default size.
     */
    private Camera.Size videoSize = null;
    /**
     * Canonical path of the extracted ffmpeg binary, set by installFfmpeg; every command builder
     * uses it as the program to run.
     */
    private String ffmpegPath;

    /**
     * Target size for choosing preview and video sizes, giving a height-to-width ratio of 540 /
     * 960 = 0.5625.
     */
    private final int targetWidth = 960, targetHeight = 540;

    /**
     * 3072000 bits per second is 3 × 1024000.
     */
    private final int videoBitrate = 3072000;        //3M
    /**
     * 5 × 60 × 1000 + 300 = 300300 ms, the recorder limit used for video and whenever
     * startRecording gets no limit.
     */
    private final int maxDuration = (5*60 + 0) * 1000 + 300;


    /**
     * Last path given to a play call; playFromPosition and playSegment set it before checking that
     * the file exists, playFile only after.
     */
    private String currentPath;

    /**
     * Timer and task are created only by playSegment for a segment with a stop point; stopPlayback
     * cancels both.
     */
    private Timer timer;
    private TimerTask progressTask;


    /**
     * Extracts ffmpeg on every construction, so building the instance does file I/O and runs
     * chmod; the context is kept for creating players.
     */
    public AudioPlayerManager(Context context) {
        this.context = context;
        installFfmpeg(context, R.raw.ffmpeg3);
    }

    /**
     * Only the context passed on the first call is kept; contexts passed later are ignored once
     * the instance exists.
     */
    public static AudioPlayerManager getInstance(Context context){
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager(context);
                }
            }
        }
        return  instance;
    }


    /**
     * Prepares a throwaway MediaPlayer to read the duration, which MediaPlayer reports in
     * milliseconds; any failure to set or prepare the source yields 0, and the player is released
     * in every case.
     */
    public static int getAudioLength(String filePathName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int lengthSecond = 0;
        try {
            mediaPlayer.setDataSource(filePathName);
            mediaPlayer.prepare();
            lengthSecond = mediaPlayer.getDuration();
        } catch (Exception e) {
            Log.e("MediaManager", "get audio length error" + e);
        } finally {
            mediaPlayer.release();
        }
        return lengthSecond;

    }

    /**
     * Returns the sync frame nearest to time 0, or null when the source cannot be read; failures,
     * including from release, are swallowed.
     */
    public static Bitmap extractFrame(String filePath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {

        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * Reads the dimensions through a prepared player. The two fields are read swapped and then
     * placed swapped into the pair, so the pair holds (video width, video height); a 1920×1080
     * file gives (1920.0, 1080.0). An unplayable file gives (0, 0).
     */
    public static android.support.v4.util.Pair<Float, Float> getVideoSize(String path) {

        MediaPlayer mp = createPlayer(new File(path));

        float width = 0, height = 0;

        if (mp != null) {
            width = mp.getVideoHeight();
            height = mp.getVideoWidth();

            android.support.v4.util.Pair<Float, Float> size = new android.support.v4.util.Pair<>(height, width);
            mp.release();

            return size;
        } else {
            android.support.v4.util.Pair<Float, Float> size = new android.support.v4.util.Pair<>((float) 0, (float) 0);

            return size;
        }




    }

    /**
     * Uses the application context from Utils and a Uri built from the file; on any failure the
     * half-built player is released and null returned, so callers only receive prepared players.
     */
    private static MediaPlayer createPlayer(File path) {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            mp.setDataSource(com.blankj.utilcode.util.Utils.getApp(), UriUtils.file2Uri(path));
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (mp != null) {
                mp.release();
            }
            mp = null;
        }
        return mp;
    }



    /**
     * Rotation metadata is a string of degrees such as "90"; an absent value leaves 0, and any
     * read or parse error also yields 0.
     */
    public static int getVideoRotation(String filePathName){
        int rotation = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePathName);
            String time  = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if(StringUtils.isNotEmpty(time)) {
                rotation = Integer.valueOf(time);
            }

        }catch (Exception e){

        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return rotation;
    }


    /**
     * Reads the duration metadata in milliseconds without preparing a player; a missing value
     * makes parseInt throw, which is caught, so the result is 0.
     */
    public static int getVideoDuration(String filePathName) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePathName);
            String time  = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);
        } catch(Exception e) {

        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return duration;
    }


    /**
     * Same player-based read as getAudioLength, differing only in its log output.
     */
    public static int getMediaDuration(String filePathName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(filePathName);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();

        } catch (Exception e) {
            Log.d("HomeworkManager", "get duration error:" + e.getMessage());
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }

    /**
     * Adds 1% to the measured duration, so 10000 ms becomes 10100; a -1 from getDuration counts as
     * 0, and an unreadable file gives 0. composeVideo sums these padded lengths.
     */
    public static int getPaddedDuration(String filePathName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(filePathName);
            mediaPlayer.prepare();
            int d = mediaPlayer.getDuration();
            duration = d == -1 ? 0 : d;

        } catch (Exception e) {
            Log.d("HomeworkManager", "get duration error:" + e.getMessage());
        } finally {
            mediaPlayer.release();
        }
        return (int) (1.01 * duration);

    }

    /**
     * Stops playback and any recording first. Returns false for a null or missing path or when no
     * player can be created. On start it posts a SignalEvent whose Media has type 1 and the
     * path now playing.
     */
    public boolean playFile(String filePathName) {
        boolean success = false;
        stopPlayback();
        // Passing null ends any recording without a result callback and releases the recorder
        // before playback starts.
        finishRecording(null);
        if (filePathName != null && (new File(filePathName)).exists()) {
            currentPath = filePathName;
            File file = new File(filePathName);
            Uri u = UriUtils.file2Uri(file);
            // create is a static method of MediaPlayer, so it runs even though player is null
            // after stopPlayback; it returns an already prepared player, or null when the Uri
            // cannot be played.
            player = player.create(context, u);
            if (player != null){
                // Both listeners are handed this manager; setting them before start means an
                // immediate error or completion is still delivered.
                player.setOnErrorListener(new AudioErrorListener(this));
                player.setOnCompletionListener(new AudioCompletionListener(this));
                player.start();
                EventMessages.SignalEvent event = new EventMessages.SignalEvent();
                Media m = new Media();
                m.type = 1;
                m.mediaPath = currentPath;
                event.setData(m);

                Log.d("cccccccccc", CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStartEvent");
                EventBusManager.getInstance().post(event);
                success = true;
            }
        }
        return success;
    }

    /**
     * Like playFile but with its own completion listener and a start offset in milliseconds;
     * returns false for a null or missing file.
     */
    public synchronized boolean playFromPosition(String filePathName, int startPosition) {
        boolean success = false;
        stopPlayback();
        finishRecording(null);
        if (filePathName != null) {
            currentPath = filePathName;
            File file = new File(filePathName);
            if (file.exists()) {
                Uri u = UriUtils.file2Uri(file);
                player = player.create(context, u);
                if (player != null){
                    player.setOnErrorListener(new AudioErrorListener(this));
                    player.setOnCompletionListener(new PositionPlaybackCompletionListener(this));
                    Log.d("MediaManager", " play audio start:" + startPosition);
                    // Seeking before start makes playback begin at the requested offset instead of
                    // at 0.
                    player.seekTo(startPosition);
                    player.start();
                    EventMessages.SignalEvent event = new EventMessages.SignalEvent();
                    Media m = new Media();
                    m.type = 1;
                    m.mediaPath = currentPath;
                    event.setData(m);
                    EventBusManager.getInstance().post(event);
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * A positive timeline.start seeks there, and a positive stop − start schedules
     * StopPositionTask, given this manager and the timeline, every 10 ms from now. Start 2000 and
     * stop 5000 seek to 2000 and start the timer; start 0 and stop 0 play from the beginning with
     * no timer; a null timeline plays the whole file.
     */
    public synchronized boolean playSegment(final String filePathName, Timeline timeline){
        boolean success = false;
        stopPlayback();
        finishRecording(null);
        if (filePathName != null) {
            currentPath = filePathName;
            File file = new File(filePathName);
            if (file.exists()) {
                Uri u = UriUtils.file2Uri(file);
                player = player.create(context, u);
                if (player != null){
                    player.setOnErrorListener(new AudioErrorListener(this));
                    player.setOnCompletionListener(new SegmentPlaybackCompletionListener(this));

                    if (timeline!=null){
                        int startPosition;
                        if (timeline.start>0){
                            startPosition = timeline.start;
                            player.seekTo(startPosition);
                        }
                        if (timeline.stop-timeline.start>0){
                            progressTask = new StopPositionTask(this, timeline);
                            timer = new Timer();
                            // Timer and task go into fields so that stopPlayback, which runs at
                            // the top of every play call, cancels them before another file starts.
                            timer.scheduleAtFixedRate(progressTask, 0, 10);
                        }
                    }
                    player.start();
                    EventMessages.SignalEvent event = new EventMessages.SignalEvent();
                    Media m = new Media();
                    m.type = 1;
                    m.mediaPath = currentPath;
                    event.setData(m);
                    EventBusManager.getInstance().post(event);
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * The timer is cancelled before the player is released, so the scheduled task cannot run
     * against a released player. TaskEvent is posted only if the player was actually playing.
     */
    public synchronized void stopPlayback() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        if (player != null){
            try
            {
                if(player.isPlaying())
                {
                    player.stop();
                    Log.d("cccccccccc", CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStopEvent");
                    EventBusManager.getInstance().post(new EventMessages.TaskEvent());
                }
                player.release();
                player = null;

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resume, pause and seek do nothing when no player is loaded.
     */
    public void resumePlayback(){
        if (player != null){
            player.start();
        }
    }

    public void pausePlayback(){
        if (player != null){
            player.pause();
        }
    }

    public void seekTo(int position){
        if (player != null){
            player.seekTo(position);
        }
    }

    /**
     * -1 signals that no player exists, distinct from a position of 0.
     */
    public int getCurrentPosition(){
        if (player == null){
            return -1;
        }
        return player.getCurrentPosition();
    }

    public MediaRecorder getRecorder(){
        return this.recorder;
    }

    /**
     * MediaRecorder reports the peak amplitude sampled since the previous call; this returns -1
     * when no recorder exists and 1 when the recorder rejects the call.
     */
    public int getMaxAmplitude(){
        int amplitude = -1;
        if(recorder != null) {
            try {
                amplitude = Math.abs(recorder.getMaxAmplitude());
            } catch (Exception e) {
                e.printStackTrace();
                amplitude = 1;
            }
        }
        return amplitude;
    }

    //从麦克风录制音频
    public boolean startRecording(String targetPathName, Integer maxMilliDuration) {
        // Records into targetPathName + ".tmp.aac" rather than into the target; finishRecording
        // copies it over later. Both files are deleted first so a stale file is not mistaken for
        // new output.
        boolean success = true;
        stopPlayback();
        finishRecording(null);

        outputPath = targetPathName;

        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        String tmpFile = outputPath + ".tmp.aac";
        File tmp = new File(tmpFile);
        if(tmp.exists()){
            tmp.delete();
        }
        //创建MediaRecorder，并设置其属性
        try {
            recorder = new MediaRecorder();
            // Source is set before the output format and the encoder after it, in the order
            // MediaRecorder requires.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            // A null limit falls back to maxDuration, 300300 ms.
            recorder.setMaxDuration(maxMilliDuration == null ? maxDuration : maxMilliDuration);
            recorder.setOutputFile(tmpFile);
            recorder.getMaxAmplitude();
            recorder.prepare();
            recorder.start();
        } catch(Exception ex) {
            ex.printStackTrace();
            // On failure the recorder is released and nulled, a toast chosen by API level is shown
            // (one text below 23, otherwise one carrying the exception message), a failure message
            // goes to HomeworkRequestManager.enqueueRequest, and recording stays false.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if((int)DeviceUtils.getSDKVersionCode() < 23)
                ToastUtil.showShort("当前没有录音权限,请在设置中打开录音权限");
            else
                ToastUtil.showShort("录音发生未知错误1:"+ex.getMessage());
            HomeworkRequestManager.getInstance().enqueueRequest("开始录音失败："+ex.getMessage());
            return false;
        }

        // Set only after start succeeds, so finishRecording reports result 1 after a failed start.
        recording = true;
        return success;
    }


    //完成录音
    public boolean finishRecording(RecordFinishListener listener) {
        // Result codes passed to the listener: 0 output valid, 1 not recording or recorder stop
        // failed, 3 no temporary file, 4 output under 1024 bytes or without a readable duration.
        // Returns false for codes 1 and 3, otherwise true. With a null listener the temporary file
        // is neither copied nor deleted.
        boolean success = true;
        int result = 0;
        try {
            // releaseRecorder runs even when not recording, so this also tears down a recorder
            // left by startVideoRecording and closes the camera.
            releaseRecorder();
        } catch (Exception ex) {
            if(listener!=null){
                result = 1;
                listener.onRecordFinishResult(result);
            }
            return false;
        }

        if(recording){
            recording = false;
            String tmpFile = outputPath + ".tmp.aac";
            File tmp = new File(tmpFile);
            if(tmp.exists()){
                if(listener!=null){
                    // Copying happens only after the recorder has stopped, so the target appears
                    // complete; the temporary file is then removed.
                    CommonUtils.copyFile(tmpFile, outputPath);
                    tmp.delete();
                    File file = new File(outputPath);
                    // A 900-byte file gives 4 even if it plays; a 2048-byte file gives 0 only if
                    // getMediaDuration can prepare it and reads a positive duration.
                    if (file.exists() && file.length()>=1024 && getMediaDuration(outputPath) > 0) {
                        result = 0;
                        listener.onRecordFinishResult(result);
                    }else{
                        result = 4;
                        listener.onRecordFinishResult(result);
                    }
                }
            }else{
                result = 3;
                success = false;
                if(listener!=null)
                    listener.onRecordFinishResult(result);
            }
        }else{
            result = 1;
            success = false;
            if(listener!=null)
                listener.onRecordFinishResult(result);
        }
        return success;
    }

    /**
     * The overloads pass null for cameraId and displayOrientation; a null id makes openCamera use
     * Camera.open() without an id.
     */
    public boolean startPreview(SurfaceHolder holder){
        return this.startPreview(holder, null);
    }

    public boolean startPreview(SurfaceHolder holder, Integer cameraId)
    {
        return this.startPreview(holder, cameraId, null);
    }

    /**
     * Opens and starts the camera only when none is open; with one already open it returns true
     * without rebinding holder. A non-null displayOrientation overrides the 90 degrees that
     * openCamera sets.
     */
    public boolean startPreview(SurfaceHolder holder, Integer cameraId, Integer displayOrientation){
        boolean success = true;
        if(camera == null) {
            try {
                camera = openCamera(cameraId);
                if (displayOrientation != null) {
                    camera.setDisplayOrientation(displayOrientation);
                }
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (RuntimeException exception) {
                // A RuntimeException stops and releases any opened camera so a later call can
                // reopen it; other exceptions, such as an IOException from setPreviewDisplay,
                // leave the camera open and return false.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                success = false;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    /**
     * Rebinds an open camera to a new surface and restarts preview; returns true when no camera
     * exists. A RuntimeException releases the camera and returns false.
     */
    public boolean restartPreview(SurfaceHolder holder){
        boolean success = false;
        if(camera!=null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                success = true;
            } catch (RuntimeException exception) {
                camera.stopPreview();
                camera.release();
                camera = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            success = true;
        }
        return success;
    }

    public void stopPreview(){
        try {
            // The preview callback is cleared before release so no frames are delivered to it
            // afterwards; any error is ignored.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }catch(Exception ex){

        }
    }

    public void closeCamera(){
        try {
            if (camera != null) {
                // lock takes the camera back from MediaRecorder after startVideoRecording unlocked
                // it; a failure is only logged and leaves the field set.
                camera.lock();
                camera.release();
                camera = null;
            }
        }catch(Exception ex){
            Log.d("MediaManger", "close camera:" + ex);
        }
    }


    public void releaseCamera() {
        if (camera != null){
            // Releases without stopping preview or locking first.
            camera.release();        // release the camera for other applications
            camera = null;
        }
    }

    /**
     * Opens the camera through startPreview, stops preview and unlocks it so MediaRecorder can
     * take it, then records H.264 video with camcorder AAC audio into an MPEG-4 file. If
     * startPreview fails the camera is null, the next call throws and the catch returns false. On
     * any failure the recorder and camera are released; a running recording is ended through
     * finishRecording or stopRecorder.
     */
    public boolean startVideoRecording(String videoFilePathName, SurfaceHolder holder, int orientation){
        boolean result = true;
        File file = new File(videoFilePathName);
        if (file.exists()) {
            file.delete();
        }
        try {
            recorder = new MediaRecorder();
            result = startPreview(holder);
            camera.stopPreview();
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if(videoSize != null) {
                recorder.setVideoSize(videoSize.width, videoSize.height);
            }
            // The hint stores rotation metadata for players; MediaRecorder does not rotate the
            // frames themselves.
            recorder.setOrientationHint(orientation);
            recorder.setVideoEncodingBitRate(videoBitrate);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            // 98304 = 96 × 1024 bits per second; the video limit is maxDuration, 300300 ms.
            recorder.setAudioEncodingBitRate(98304);
            recorder.setMaxDuration(maxDuration);
            recorder.setOutputFile(videoFilePathName);
            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            releaseCamera();
        }
        return result;

    }

    // Stops recording audio.
    public void stopRecorder() throws Exception {
        // Unlike finishRecording, which turns it into result 1, this lets the exception from
        // MediaRecorder.stop reach the caller.
        releaseRecorder();
    }


    /**
     * MediaRecorder.stop throws if no valid data was recorded. Callers catch that; the recorder
     * is still released and cleared and closeCamera still runs. closeCamera is a no-op for audio-only recording
     * because no camera is open.
     */
    private void releaseRecorder() throws Exception {
        if (recorder != null) {
            try {
                recorder.stop();
            } finally {
                closeCamera();
                recorder.release();
                recorder = null;
            }
        }
    }


    /**
     * Picks preview and video sizes near 960×540, sets display orientation 90, the preview size
     * and continuous-video focus when supported, then applies the parameters. Camera.open()
     * without an id opens the first back-facing camera.
     */
    private Camera openCamera(Integer cameraId){
        Camera camera;
        if(cameraId == null) {
            camera = Camera.open();
        }else{
            camera = Camera.open(cameraId);
        }
        Camera.Parameters parameters = camera.getParameters();

        previewSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), targetWidth, targetHeight);

        // getSupportedVideoSizes returns null on devices whose video sizes match the preview
        // sizes, so the preview list is used instead.
        if(parameters.getSupportedVideoSizes() != null){
            videoSize = chooseOptimalSize(parameters.getSupportedVideoSizes(), targetWidth, targetHeight);
        }else{
            videoSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), targetWidth, targetHeight);
        }
        camera.setDisplayOrientation(90);
        Log.d("MediaManager", "optimal width:" + previewSize.width + ",optimal height:" + previewSize.height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        List<String> focusModes = parameters.getSupportedFocusModes();

        if(focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        try {
            // autoFocus with a null callback starts one focus pass; if the device rejects it,
            // cancelAutoFocus runs and opening continues.
            camera.autoFocus(null);
        } catch (Exception e) {
            Log.d("MediaManager error", e.getMessage() + e);
            camera.cancelAutoFocus();
        }

        // Applied last so the preview size and focus mode take effect together.
        camera.setParameters(parameters);
        return  camera;

    }

    /**
     * Recomputes the preview size from the open camera's supported list and refreshes the field;
     * null when no camera is open.
     */
    public Camera.Size getPreviewSize(){
        Camera.Size result = null;
        if(camera!=null){
            Camera.Parameters parameters = camera.getParameters();
            previewSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), targetWidth, targetHeight);
            result = previewSize;
        }
        return result;
    }

    // Only the height difference decides among sizes; the width check never rejects a size.
    private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height){

        // The first pass keeps sizes whose height/width lies within 0.1 of the target; with
        // 960×540 the target is 0.5625, so 1280×720 (0.5625) qualifies and 640×480 (0.75) is
        // skipped. Because the test uses <=, a later size with an equal height gap replaces an
        // earlier one. Null choices give null.
        Camera.Size result = null;
        if(choices ==null)
            return null;
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) height / width;

        double minHeightDiff = Double.MAX_VALUE,minWidthDiff = Double.MAX_VALUE;

        for ( Camera.Size size : choices){
            Log.d("MediaManager", "width:" + size.width + ",height:" + size.height);
            double ratio = (double) size.height /size.width;
            if(Math.abs(ratio -targetRatio) > ASPECT_TOLERANCE){
                continue;
            }

            if(Math.abs(size.height -height) <= minHeightDiff && Math.abs(size.width -width) <= minWidthDiff){
                result = size;
                minHeightDiff = Math.abs(size.height -height);
                width = Math.abs(size.width -width);
            }

        }

        // When no size lies within the tolerance, the second pass ignores the ratio and picks by
        // height gap alone, so a non-empty list always yields a size.
        if(result == null){
            minHeightDiff = Double.MAX_VALUE;
            minWidthDiff = Double.MAX_VALUE;
            for ( Camera.Size size : choices){
                if(Math.abs(size.height -height) <= minHeightDiff && Math.abs(size.width -width) <= minWidthDiff){
                    result = size;
                    minHeightDiff = Math.abs(size.height -height);
                    width = Math.abs(size.width -width);
                }
            }
        }

        return  result;

    }


    /**
     * Any existing copy is deleted first, so the binary is extracted afresh on every call into
     * "ffmpeg3" under the app's "bin" directory and made executable with mode 0755. Extraction
     * errors are only printed, and ffmpegPath is set even then.
     */
    public void installFfmpeg(Context context, int ffmpegRawVideoId) {
        File ffmpegFile = new File(context.getDir("bin",0), "ffmpeg3");
        if(ffmpegFile.exists()){
            ffmpegFile.delete();
        }
        if (!ffmpegFile.exists()) {
            try {
                extractExecutable(context, ffmpegRawVideoId, ffmpegFile, "0755");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            this.ffmpegPath = ffmpegFile.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * path must be non-null, since equals is called on it.
     */
    public boolean isPlayingPath(String path){
        return isPlaying() && path.equals(currentPath);
    }


    public boolean isPlaying() {
        return player != null ? player.isPlaying(): false;
    }


    /**
     * Copies the raw resource in 1024-byte chunks, closing both streams in finally blocks, then
     * runs chmod with the given mode and waits for it to exit.
     */
    private void extractExecutable(Context context, int ffmpegRawVideoId, File ffmpeg, String mod)
            throws IOException, InterruptedException {
        String path = ffmpeg.getAbsolutePath();
        FileOutputStream out = new FileOutputStream(ffmpeg);
        try {
            InputStream in = context.getResources().openRawResource(ffmpegRawVideoId);
            try {
                byte[] buf = new byte[1024];
                int read;
                while ((read = in.read(buf)) > 0) {
                    out.write(buf, 0, read);
                }
            } finally {
                in.close();
            }
        } finally {
            out.close();
        }
        Process proc = Runtime.getRuntime().exec("chmod " + mod + " " + path);
        proc.waitFor();
    }


    /**
     * Re-encodes to mono 44.1 kHz AAC with libfdk_aac in VBR mode 3; -y overwrites the output. Any
     * non-zero code, including -1 when the process could not run, throws.
     */
    public void convertAudioToAac(String audioPath, String mp4AacPath) {

        String cmd = "-y -i " + audioPath + " -c:a libfdk_aac -ac 1 -ar 44100 -vbr 3 " + mp4AacPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("音频转码失败");
        }

    }

    /**
     * bitrate goes to -b:v in bits per second, so 1500000 yields "-b:v 1500000"; the ultrafast
     * preset favours encoding speed over file size.
     */
    public void convertVideoBitrate(String oldPath, String newPath, long bitrate){
        String cmd = "-y -i " + oldPath +
                " -b:v " + bitrate +  " -preset ultrafast " + newPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("视频转换码率失败");
        }
    }

    /**
     * Uses the array form of exec, so each path and value reaches ffmpeg as one argument. -ss
     * before -i seeks the input, and -codec copy avoids re-encoding. Since a non-zero code throws,
     * any value returned is 0.
     */
    public int trimVideo(String oldPath, String newPath, int start, int duration){
        String[] trimCmd = new String[]{ffmpegPath, "-y", "-ss", start + "", "-t", duration + "", "-accurate_seek", "-i", oldPath, "-codec", "copy", "-avoid_negative_ts", "1", newPath};
        int response = runCustomCommand(trimCmd);
        if (response != 0) {
            throw new AppRuntimeException("视频裁剪失败");
        }
        return response;
    }

    /**
     * atempo scales audio speed, so 1.5 yields "atempo=1.5" and plays 1.5 times faster; -vn drops
     * any video stream.
     */
    public void changeAudioSpeed(String filePath, String newPath, float speedFactor) {
        String cmd = "-y -i " + filePath +
                " -filter:a atempo=" + speedFactor + " -vn " + newPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("音频速率改变失败");
        }
    }


    /**
     * Builds a dubbed video: for each question in list order, silence fills the gap between the
     * running total and its timeline.start, then its answer recording follows. The clips are
     * concatenated, mixed with the video's second audio track and muxed over the original video
     * stream into cache.mp4 in the cache directory, which is then renamed onto newVideoPath. Every
     * step throws AppRuntimeException on failure.
     */
    public void composeVideo(String videoPath, String newVideoPath, List<Question> questions){
        String workDir = GlobalSettings.getCacheDir();
        int total = 0, paddedSilenceDuration=0;

        List<String> audioList = new ArrayList<>();
        for (int i=0; i<questions.size(); i++) {
            Question p = questions.get(i);
            // With total 0 and start 3000 ms the gap is 3000, so 3.0 s of silence is made; if it
            // measures 3000 ms it adds 3030 to total, and a 5000 ms answer adds 5050, leaving 8080
            // for the next question.
            float duration = p.timeline.start-total;
            String slient = workDir + "empty_"+i+".aac";
            FileUtils.delete(slient);
            // Gaps of 100 ms or less get no silence; the file was just deleted, so
            // getPaddedDuration cannot prepare it and adds 0.
            if (duration > 100) {
                createSilence(slient, duration / 1000);
                audioList.add(slient);
            }
            paddedSilenceDuration = getPaddedDuration(slient);
            total =  total + paddedSilenceDuration;
            audioList.add(p.answerFilePath);
            paddedSilenceDuration = getPaddedDuration(p.answerFilePath);
            total =  total + paddedSilenceDuration;
        }
        String joinAudioPath = workDir + "joined_audio.aac";
        concatAudio(audioList, joinAudioPath);

        String mp4BancksoundPath = workDir + "mp4_bgm.m4a";
        extractBackgroundAudio(videoPath, mp4BancksoundPath);


        String mixAudioPath = workDir + "mix_audio.m4a";
        mixAudio(joinAudioPath, mp4BancksoundPath, mixAudioPath);

        // Muxing writes a fixed cache file first, so an existing file at newVideoPath is deleted
        // only after the mux has succeeded.
        File tempVideoFile = new File(GlobalSettings.getCacheDir(), "cache.mp4");
        if (tempVideoFile.exists()) {
            tempVideoFile.delete();
        }

        muxAudioIntoVideo(videoPath, mixAudioPath, tempVideoFile.getAbsolutePath());

        File newVideoFile = new File(newVideoPath);
        if (newVideoFile.exists()) {
            newVideoFile.delete();
        }
        // renameTo reports failure by returning false, which is turned into an exception here.
        boolean success = tempVideoFile.renameTo(new File(newVideoPath));
        if (!success) {
            throw new AppRuntimeException("生成视频失败");
        }
    }


    /**
     * duration is in seconds; anullsrc generates mono silence at 44100 Hz, encoded with
     * libfdk_aac.
     */
    private void createSilence(String slientAudioPath, float duration) {
        String cmd = "-y -t " + duration + " -f lavfi -i anullsrc=r=44100:cl=mono -c libfdk_aac " + slientAudioPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("创建空白填充配音音频失败");
        }
    }

    /**
     * Overwrites concat.txt with one "file <path>" line per clip and runs ffmpeg's concat demuxer
     * on it; the option before -i lets the list hold absolute paths. An IOException while writing
     * becomes an AppRuntimeException.
     */
    private void concatAudio(List<String> audioList, String joinAudioPath) {
        try {
            File concatFile = new File(GlobalSettings.getCacheDir(), "concat.txt");
            FileWriter fw = new FileWriter(concatFile, false);
            try {
                for (String s : audioList) {
                    fw.write("file " + s + "\n");
                }
                fw.flush();
            } finally {
                fw.close();
            }

            String cmd = "-y -f concat -safe 0 -i " + concatFile.getAbsolutePath() + " -c libfdk_aac " + joinAudioPath;
            int response = runCommand(cmd);
            if (response != 0) {
                throw new AppRuntimeException("配音音频拼接失败，ff Exception");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new AppRuntimeException("配音音频拼接失败，IO Exception");
        }
    }

    private void extractBackgroundAudio(String videoPath, String mp4BackgroundSoundPath) {
        // -map 0:a:1 selects the second audio stream (indexes count from 0) and copies it without
        // re-encoding; a video with a single audio track matches no stream, ffmpeg fails and this
        // throws.
        String cmd = "-y -i " + videoPath + " -map 0:a:1 -c copy " + mp4BackgroundSoundPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("配音视频音轨导出失败");
        }
    }



    private void mixAudio(String joinAudioPath, String backgroundAudioPath, String mixAudioPath) {
        // duration=longest runs until the longer input ends, and dropout_transition=0 renormalizes
        // volume at once when one input ends.
        String cmd = "-y -i " + joinAudioPath + " -i " + backgroundAudioPath + " -filter_complex amix=inputs=2:duration=longest:dropout_transition=0 -c libfdk_aac " + mixAudioPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("配音音频和背景音合成失败");
        }
    }

    private void muxAudioIntoVideo(String videoPath, String mixAudioPath, String muxedVideoPath) {
        // -map 0:v takes only video from the original and -map 1 takes every stream of the mixed
        // file; copying both means no re-encoding and drops the original's audio tracks.
        String cmd = "-y -i " + videoPath + " -i " + mixAudioPath + " -map 0:v -c:v copy -map 1 -c copy " + muxedVideoPath;
        int response = runCommand(cmd);
        if (response != 0) {
            throw new AppRuntimeException("配音音频合成失败");
        }
    }

    /**
     * Drains one stream of a child process line by line on its own thread, echoing each line to
     * standard output so the child does not block on a full pipe. With a shared builder it appends
     * each line without a separator, synchronizing on the builder because two readers may write at
     * once.
     */
    private class ProcessStreamReader extends Thread {
        InputStream is;
        StringBuilder sb;

        ProcessStreamReader(InputStream is) {
            this.is = is;
            this.sb = new StringBuilder();
        }

        ProcessStreamReader(InputStream is, StringBuilder sb) {
            this.is = is;
            this.sb = sb;
        }

        @Override
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ( (line = br.readLine()) != null) {
                    System.out.println(line);
                    if (this.sb != null) {
                        synchronized (this.sb) {
                            this.sb.append(line);
                        }
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Runs ffmpeg with only an input, so ffmpeg prints the input's stream information and exits
     * without writing a file; lines from stdout and stderr both land in the returned builder. Both
     * readers are joined, so the builder is complete on return; on failure it is returned as
     * filled so far, possibly empty.
     */
    public StringBuilder runCommandWithOutput(String input){
        final String TAG = AudioPlayerManager.class.getSimpleName();
        StringBuilder sb = new StringBuilder();
        Process process;
        String cmd = ffmpegPath +
                " -y -i " + input;

        try {
            Log.d("exec cmd", cmd);
            process = Runtime.getRuntime().exec(cmd);
            ProcessStreamReader errReader = new ProcessStreamReader(process.getInputStream(), sb);
            ProcessStreamReader errReader2 = new ProcessStreamReader(process.getErrorStream(), sb);
            errReader.start();
            errReader2.start();
            process.waitFor();
            errReader.join();
            errReader2.join();
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
            File f = new File(ffmpegPath);
            boolean exist = f.exists();
            e.printStackTrace();
        } catch (InterruptedException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return sb;
    }


    /**
     * Runtime.exec(String) splits the joined line on whitespace into arguments. Returns the exit
     * code, or -1 when the process cannot start or the wait is interrupted; the readers are not
     * joined, so they may still be printing after return.
     */
    public int runCommand(String cmd){
        Process process;
        String execCmd = ffmpegPath +
                " " + cmd;
        try {
            Log.d("exec cmd", execCmd);
            process = Runtime.getRuntime().exec(execCmd);
            ProcessStreamReader errReader = new ProcessStreamReader(process.getInputStream());
            ProcessStreamReader errReader2 = new ProcessStreamReader(process.getErrorStream());

            errReader.start();
            errReader2.start();
            return process.waitFor();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same as runCommand but takes the whole argument array, program path first, so no splitting
     * takes place.
     */
    public int runCustomCommand(String[] cmds){
        Process process;
        try {
            Log.d("MediaManager", "execCustomCmd command: " + ArrayUtils.toString(cmds));
            process = Runtime.getRuntime().exec(cmds);
            ProcessStreamReader errReader = new ProcessStreamReader(process.getInputStream());
            ProcessStreamReader errReader2 = new ProcessStreamReader(process.getErrorStream());

            errReader.start();
            errReader2.start();
            return process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String getCurrentPath(){
        return currentPath;
    }

    /**
     * Receives the result code from finishRecording: 0, 1, 3 or 4.
     */
    public interface RecordFinishListener {
         void onRecordFinishResult(int result);
    }

}
