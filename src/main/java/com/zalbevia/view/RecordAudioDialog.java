/*
 * Bottom-anchored dialog fragment that records audio to a path given in its arguments, shows the
 * elapsed time and hands the result to an OnRecordListener. A button click toggles between
 * stopRecording and startRecording, which is reached only after a permission grant. A Timer ticks
 * every 200 ms, and each tick posts RecordTimerUpdater to handler so the time label is updated on
 * the main thread. stopRecording switches to a loading animation and passes RecordUploadCallback
 * to finishRecording, which dismisses the dialog and reports the outcome. While recording is true,
 * taps on the root do not dismiss the dialog.
 */
package com.zalbevia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.ToastUtil;

import java.util.Timer;

import org.apache.commons.lang.StringUtils;

public class RecordAudioDialog extends DialogFragment {

    BaseActivity activity;
    private Dialog dialog;
    /**
     * Five minutes in milliseconds, 300000; RecordTimerUpdater stops the recording once the
     * elapsed time reaches this value.
     */
    static final Integer MAX_RECORD_DURATION = 5 * 60 * 1000;
    private ImageView startStopView;
    private VoiceRecordManager recordManager;
    TextView timeView;
    String audioPath;
    long startTime;
    Timer timer;
    /**
     * True from a successful startRecording until stopRecording; the button and root click
     * handlers read it.
     */
    boolean recording;
    private ImageView loadingView;
    OnRecordListener listener;

    /**
     * Main-looper handler, so ticks from the Timer thread can update the views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public static RecordAudioDialog show(BaseActivity activity, String audioPath) {
        RecordAudioDialog dialog = new RecordAudioDialog();
        Bundle args = new Bundle();
        args.putString("PARAMZ_AUDIOPATH", audioPath);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "");
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_microlesson_record_audio);
        dialog.getWindow().setWindowAnimations(R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        startStopView = (ImageView) dialog.findViewById(R.id.record_start_stop_iv);
        timeView = (TextView) dialog.findViewById(R.id.record_info_tv);
        loadingView = (ImageView) dialog.findViewById(R.id.dialog_loading_img);
        RelativeLayout root = (RelativeLayout) dialog.findViewById(R.id.root);
        startStopView.setOnClickListener(new RecordButtonClickListener(RecordAudioDialog.this));
        root.setOnClickListener(new RecordRootClickListener(RecordAudioDialog.this));
        recordManager = VoiceRecordManager.getInstance(activity);
        // Read once here; startRecording rejects a null or empty path with a toast.
        audioPath = getArguments().getString("PARAMZ_AUDIOPATH");
        return dialog;
    }

    final void startRecording() {
        if (StringUtils.isEmpty(audioPath)) {
            ToastUtil.showShort("录音路径不能为空");
        } else {
            // If the recorder refuses to start, nothing changes and recording stays false.
            if (recordManager.startRecording(audioPath)) {
                // startTime is set before the timer is scheduled, because the first tick runs with
                // no delay and measures from it.
                startTime = System.currentTimeMillis();
                timer = new Timer();
                recording = true;
                startStopView.setImageResource(R.drawable.btn_record1);
                timer.schedule(new RecordTimerTask(RecordAudioDialog.this), 0L, 200L);
            }
        }
    }

    public void stopRecording() {
        if (recordManager != null) {
            // Only an active recording is stopped, so repeated calls do nothing.
            if (recording) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                recording = false;
                timeView.setText("正在处理录音");
                AnimationDrawable ad = (AnimationDrawable) loadingView.getDrawable();
                ad.start();
                startStopView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                recordManager.finishRecording(audioPath, new RecordUploadCallback(RecordAudioDialog.this, ad));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer so no further ticks are posted after the view is gone; recording is
        // left as it is.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    public boolean isRecording() {
        return recording;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public interface OnRecordListener {
        public void onFailure();

        public void onSuccess(String cloudPath);
    }
}
