/*
 * Sends a student's homework back for redoing, with a typed note and an optional voice note. The
 * voice note is a per-student file from getAudioPath; it is deleted when the screen opens.
 * updateAudioUi switches between a play state and a hold-to-record state based only on whether
 * that file exists. RecordTouchListener drives recording, and finishRecording hands the finished
 * file to VoiceRecordManager. EventBus signal and task events start and stop the playing-icon
 * animation.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;

public class RejectActivity extends BaseActivity {

    AliyunManager audioRecorder;
    AudioPlayerManager recordManager;
    boolean recording;
    /**
     * finishRecording acts only while this is true and clears it first, so each recording is
     * finished at most once.
     */
    boolean ready;
    EditText rejectEditText;
    private TextView audioTextView;
    private ImageView playingImage;//播放图标
    private TextView audioTimeText;//录音时间显示
    private TextView recordButton;//录音按钮
    private TextView resetButton;
    private View submitButton;//提交按钮


    View recordView;

    String audioFilePath;//录的声音文件路径
    /**
     * Defaults to 0 when the launching intent lacks the extra, as does clazzHwId.
     */
    Long studentHwId;//学生作业id
    int clazzHwId;//班级作业id

    public static void launch(Activity activity, Long studentHwId, int clazzHwId) {
        Intent intent = new Intent(activity, RejectActivity.class);
        intent.putExtra("INTENT_STUDENTHWID", studentHwId);
        intent.putExtra("INTENT_CLAZZHWID", clazzHwId);
        activity.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent event) {
        updateAudioUi();
        final AnimationDrawable animationDrawable = (AnimationDrawable) playingImage.getDrawable();
        if (animationDrawable != null)
            playingImage.post(new StartAnimationTask(this, animationDrawable));
    }


    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent taskEvent) {
        if (playingImage != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingImage.getDrawable();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With no homework loaded, the tab screen is opened instead, and this activity sets up no
        // views or fields and closes.
        if (homeworkManager.getHomework() == null) {
            TabActivity.start(this);
            finish();
        } else {
            setContentView(R.layout.activity_reject);
            audioRecorder = new AliyunManager(this,networkManager);
            // The shared player instance is obtained with the application context.
            recordManager = AudioPlayerManager.getInstance(this.getApplicationContext());

            studentHwId = getIntent().getLongExtra("INTENT_STUDENTHWID", 0);
            clazzHwId = getIntent().getIntExtra("INTENT_CLAZZHWID", 0);
            // Any earlier voice note for this student is removed, so the screen opens with none.
            audioFilePath = getAudioPath(studentHwId);
            deleteAudioFile();
            addBackBtn();
            setTitle("发回重做");//设置标题
            initViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the audio row with the file on disk each time the screen returns.
        updateAudioUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops once the screen is no longer visible.
        recordManager.stopPlayback();
    }

    private void initViews() {
        rejectEditText = (EditText) findViewById(R.id.reject_edittext);
        audioTextView = (TextView) findViewById(R.id.reject_audio_textview);
        playingImage = (ImageView) findViewById(R.id.reject_playing_img);
        audioTimeText = (TextView) findViewById(R.id.reject_audio_time);
        recordButton = (TextView) findViewById(R.id.reject_record_btn);
        resetButton = (TextView) findViewById(R.id.reject_reset_btn);
        submitButton = findViewById(R.id.reject_submit);
        submitButton.setOnClickListener(new RejectClickListener(this));
        rejectEditText.setOnEditorActionListener(new RejectEditorActionListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(RejectActivity.this));
        resetButton.setOnClickListener(new RejectDiscardClickListener(RejectActivity.this));
        recordView = findViewById(R.id.recordview);
    }

    /**
     * With the file present, this shows the duration and play icon, makes the row tap to play, and
     * swaps the record button for reset. Without it, the placeholder text returns, the tap handler
     * is removed and hold-to-record is restored. Backgrounds are set only on API 16 and up, where
     * View.setBackground exists.
     */
    final void updateAudioUi(){
        File tempAudioFile = new File(audioFilePath);
        if (tempAudioFile.exists()) {
            audioTextView.setText("");
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                audioTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_recordrec_d));
            }
            audioTextView.setOnClickListener(new PlayAudioClickListener(this));
            // Example: a length of 1500 ms shows "1.50 s".
            int duration = AudioPlayerManager.getAudioLength(audioFilePath);
            audioTimeText.setText(String.format("%.2f s", duration / 1000.0));
            playingImage.setVisibility(View.VISIBLE);
            playingImage.setImageResource(R.drawable.cmt_audio_play);
            audioTimeText.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
        } else {
            audioTextView.setTextColor(ContextCompat.getColor(this, R.color.black_a));
            audioTextView.setText("暂无录音");
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                audioTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_recordrec_d));
            }
            audioTextView.setOnClickListener(null);
            playingImage.setVisibility(View.GONE);
            playingImage.setImageResource(R.drawable.cmt_audio_play);
            audioTimeText.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                recordButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_border));
            }


            recordButton.setText("长按录音");
            recordButton.setTextColor(ContextCompat.getColor(this, R.color.blue_c));
            resetButton.setVisibility(View.GONE);

        }
    }

    /**
     * Starts playback of the voice note and returns playFile's result, rather than only checking
     * that the file exists.
     */
    final boolean hasAudioFile() {
        return AudioPlayerManager.getInstance(this).playFile(audioFilePath);
    }

    public String getAudioPath(Long studentHwId) {
        // Example: studentHwId 42 gives the upload directory plus "hw_rej_42.aac"; a missing extra
        // gives "hw_rej_0.aac".
        return GlobalSettings.getHwUploadDir() + "hw_rej_" + studentHwId + ".aac";
    }


    final void requestRecordPermission(){
        // AudioPermissionCallback handles the permission result.
        getRecordAudioPermission(new AudioPermissionCallback(this));
    }

    //完成录制更新ui
    final void finishRecording(){
        if(ready) {
            ready = false;
            // The overlay is hidden and a CreateEvent posted before VoiceRecordManager finishes
            // the file; AudioStateListener receives the outcome.
            showLoading("正在处理录音", STYLE_TRANSPARENT);
            stopMicTimerTask();
            recordView.setVisibility(View.GONE);
            EventBusManager.getInstance().post(new EventMessages.CreateEvent());
            VoiceRecordManager.getInstance(this).finishRecording(audioFilePath,new AudioStateListener(this));
        }
    }

    private void deleteAudioFile() {
        FileUtils.delete(audioFilePath);

    }

    /**
     * Deletes the comment audio file of every question in the loaded homework; with null topics
     * nothing is touched.
     */
    final void deleteHomeworkFiles(){
        Homework homework = homeworkManager.getHomework();
        if (homework.topics != null) {
            for (Topic topic : homework.topics) {
                for (Question question : topic.questions) {
                    String filePath = homeworkManager.getAnswerCommentAudioPath(question);
                    File file = new File(filePath);
                    if (file.exists())
                        file.delete();
                }
            }
        }
    }

}
