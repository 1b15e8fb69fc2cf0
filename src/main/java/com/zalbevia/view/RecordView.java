/*
 * Records and shows one audio clip inside a FrameLayout: when the file at audioPath exists it
 * shows a player and the length, otherwise an empty prompt and a record button. In mode 0
 * submitRecord starts recording through VoiceRecordManager and processRecord finishes it.
 * stopRecording and saveRecording hand a path to VoiceRecognizer.convert with recordCallback,
 * which setAudio stores only in mode 1. While recording, an overlay is added to the root
 * RelativeLayout and a Timer ticks every 200 ms, and hideRecordingOverlay removes both.
 * pendingProcess links these steps: startRecording sets it, and processRecord or refreshView
 * clears it.
 */
package com.zalbevia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.VoiceRecognizer;

import java.util.Timer;
import java.util.TimerTask;

public class RecordView extends FrameLayout {

    /**
     * Both values are in milliseconds.
     */
    static final Integer maxDuration = 300000; // 300s
    static final Integer warningDuration = 60000; // 60s
    Timer timer;
    TimerTask timerTask;
    View recordingOverlay;
    String audioPath;
    /**
     * Set by setAudio; 0 toggles the record and reset buttons by whether a file exists, any other
     * value keeps the record button and only changes its text.
     */
    public byte mode = 0;
    Context context;
    TextView noAudioText;
    SimpleAudioView audioView;
    TextView audioTimeText;
    GestureTextView recordButton;
    View resetButton;
    View contentView;
    AudioPlayerManager recordManager;
    VoiceRecognizer.ConvertListener recordCallback;
    // set while a recording is in progress and still has to be processed
    boolean pendingProcess;

    VoiceRecognizer recorder;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this view as the root, inflate attaches the layout as children and returns this
        // view, so contentView is the RecordView itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_record, this);
        bindViews();
        initRecorder();
    }

    private void initRecorder() {
        recorder = VoiceRecognizer.create(getContext());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // If the window is hidden mid-recording, mode 0 finishes and processes the recording while
        // other modes stop the recognizer; the else belongs to the inner mode check.
        if (visibility != VISIBLE && pendingProcess)
            if (mode == 0)
                processRecord();
            else
                recorder.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also cancels the tick timer, so it does not keep running after the view leaves the
        // window.
        hideRecordingOverlay();
    }

    private void bindViews() {
        noAudioText = (TextView) contentView.findViewById(R.id.recordView_noAudioText);
        audioView = (SimpleAudioView) contentView.findViewById(R.id.recordView_audioView);
        audioTimeText = (TextView) contentView.findViewById(R.id.recordView_audioTime);
        recordButton = (GestureTextView) contentView.findViewById(R.id.recordView_recordBtn);
        resetButton = contentView.findViewById(R.id.recordView_resetBtn);

        noAudioText.setOnClickListener(new RecordViewClickListener(this));

        recordButton.setGestureListener(new RecordGestureListener(this));
        resetButton.setOnClickListener(new RecordViewRestartClickListener(this));
    }

    public void setRecordPath(String audioPath) {
        // Mode 0 with no callback, so recordCallback keeps whatever it held before.
        setAudio(audioPath, (byte) 0, null);
    }

    public void setAudio(String cachePath, byte mode, VoiceRecognizer.ConvertListener callback) {
        this.mode = mode;
        this.audioPath = cachePath;
        audioView.setAudioPath(audioPath);
        refreshView();
        // The callback is stored only for mode 1; refreshView has already run with the new path.
        if (mode == 1)
            this.recordCallback = callback;
    }

    public void stopRecording() {
        AudioPlayerManager.getInstance(context).stopPlayback();
        recorder.convert(audioPath, recordCallback);
    }

    public void saveRecording(final String targetPath) {
        AudioPlayerManager.getInstance(context).stopPlayback();
        recorder.convert(targetPath, recordCallback);
    }

    public void stopAll() {
        hideRecordingOverlay();
        recorder.stop();
    }

    public void showRecord(String localAudiopath) {
        stopAll();
        this.audioPath = localAudiopath;
        audioView.setAudioPath(audioPath);
        refreshView();
        resetAudioView();
    }

    public void resetAudioView() {
        audioView.playLocalAudio();
    }

    final void deleteRecord() {
        AudioPlayerManager.getInstance(context).stopPlayback();
        FileUtils.delete(audioPath);
        // Refreshing after the delete flips the view to its empty state, because the file no
        // longer exists.
        refreshView();
    }

    final void submitRecord() {
        AudioPlayerManager.getInstance(context).stopPlayback();
        // The overlay and the event post happen only if recording really started.
        boolean started = VoiceRecordManager.getInstance(context).startRecording(audioPath);
        if (started) {
            startRecording();
            EventBusManager.getInstance().post(new EventMessages.ChangeEvent());
        }
    }

    final void processRecord() {
        hideRecordingOverlay();
        // The flag makes processing run at most once per recording, even if both the visibility
        // change and another caller reach it; the cast requires the context to be a BaseActivity.
        if (pendingProcess) {
            pendingProcess = false;
            ((BaseActivity) context).showLoading("正在处理录音", BaseActivity.STYLE_TRANSPARENT);
            VoiceRecordManager.getInstance(context).finishRecording(audioPath, new RecordSubmitCallback(this));
        }
    }

    public void startRecording() {
        pendingProcess = true;
        showRecordingOverlay();
    }

    /**
     * 初始化录音界面
     */
    final void refreshView() {
        // Clears pendingProcess, so refreshing during a recording drops it without processing.
        pendingProcess = false;
        hideRecordingOverlay();
        if (mode == 0) {
            if (FileUtils.isFileExists(audioPath)) {
                noAudioText.setText("");
                audioView.setVisibility(VISIBLE);
                audioTimeText.setVisibility(VISIBLE);
                // The length in milliseconds is shown in seconds with two decimals: 12340 becomes
                // 12.34 s, with the decimal separator of the default locale.
                audioTimeText.setText(String.format("%.2f s", (double) AudioPlayerManager
                        .getAudioLength(audioPath) / 1000));
                recordButton.setVisibility(GONE);
                resetButton.setVisibility(VISIBLE);
            } else {
                noAudioText.setText("暂无录音");
                audioView.setVisibility(GONE);
                audioTimeText.setVisibility(GONE);
                recordButton.setVisibility(VISIBLE);
                resetButton.setVisibility(GONE);
            }
        } else {
            // In this mode the record button stays visible and only its text changes; the reset
            // button is left as it was.
            if (FileUtils.isFileExists(audioPath)) {
                noAudioText.setText("");
                audioView.setVisibility(VISIBLE);
                audioTimeText.setVisibility(VISIBLE);
                audioTimeText.setText(String.format("%.2f s", (double) AudioPlayerManager
                        .getAudioLength(audioPath) / 1000));
                recordButton.setText("长按重录");
            } else {
                noAudioText.setText("暂无录音");
                audioView.setVisibility(GONE);
                audioTimeText.setVisibility(GONE);
                recordButton.setText("长按录音");
            }

        }
    }

    private void showRecordingOverlay() {
        recordManager = AudioPlayerManager.getInstance(context);

        recordingOverlay = LayoutInflater.from(context).inflate(R.layout.recordview, null);
        long startTime = System.currentTimeMillis();

        TextView timeView = (TextView) recordingOverlay.findViewById(R.id.recordview_time);
        ImageView iconView = (ImageView) recordingOverlay.findViewById(R.id.recordview_img);
        // Requires a RelativeLayout with id root in the same view tree; the overlay is added there
        // to fill it.
        RelativeLayout layout = (RelativeLayout) getRootView().findViewById(R.id.root);
        layout.addView(recordingOverlay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The Handler is bound to the calling thread, giving the timer task a way to post updates
        // back from the Timer's own thread.
        Handler mHandler = new Handler();
        timerTask = new RecordTickTask(this, mHandler, startTime, timeView, iconView);

        timer = new Timer();
        // First tick at once, then every 200 ms, five ticks per second.
        timer.scheduleAtFixedRate(timerTask, 0, 200);
    }

    private void hideRecordingOverlay() {
        // Timers are cancelled even when no overlay is showing.
        cancelTimers();
        if (recordingOverlay == null)
            return;
        try {
            RelativeLayout layout = (RelativeLayout) getRootView().findViewById(R.id.root);
            layout.removeView(recordingOverlay);
            recordingOverlay = null;
        } catch (Exception ignored) {

        }
    }

    /**
     * Cancelling both and nulling the fields makes repeated calls no-ops.
     */
    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
