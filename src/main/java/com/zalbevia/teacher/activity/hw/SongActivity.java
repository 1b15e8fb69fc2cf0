/*
 * Plays a song or video homework topic, with optional lyrics, taken from the homework manager's
 * current topic. onCreate measures the media, filters lyric-bearing questions and builds the
 * views. restartPlayback then starts audio or rewinds the video and launches a 500 ms timer task.
 * Type 5 topics play audio through mediaManager behind a spinning cover, while types 2 and 4 are
 * shown in the VideoView. Event-bus messages resume, pause and move the lyrics, and back in
 * landscape returns to portrait instead of leaving.
 */
package com.zalbevia.teacher.activity.hw;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.service.PlaybackService;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.VideoView;
import com.zalbevia.view.lrcview.LrcRow;
import com.zalbevia.view.lrcview.LrcView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.greenrobot.eventbus.Subscribe;

public class SongActivity extends HomeworkBaseActivity {
    /**
     * progressTask and progressTimer are created together in startTimer and cleared together in
     * stopTimer, so either both are set or both are null.
     */
    private TimerTask progressTask;
    private Timer progressTimer;
    /**
     * Holds only questions with non-empty native or foreign text; filterQuestions fills it and the
     * lyric builder reads it.
     */
    private List<Question> questions;
    /**
     * Rotation of the cover image; each start rebuilds it so the spin begins at baseRotation.
     */
    ObjectAnimator coverAnimator;

    /**
     * Set true by hasLyricText when any question has text, and checked by refreshLyrics.
     */
    private boolean hasLyrics;
    /**
     * Container params captured before any rotation, so portrait can restore them after landscape
     * replaces them with match-parent.
     */
    private LinearLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout rootLayout2;
    private View headerView;
    private ImageButton backButton;
    private TextView titleText2;
    private View audioContainer;
    ImageView coverImage;
    private View progressContainer;
    ImageView playButton;
    SeekBar seekBar;
    TextView curTimeText;
    private TextView totalTimeText;
    private RatioRelativeLayout videoContainer;
    private VideoView videoView2;
    private LrcView lrcView;
    private TextView lrcText;
    /**
     * A value of 1 means the publish preview, which wires the confirm, feedback and publish
     * buttons; any other value hides them.
     */
    private byte previewMode;
    /**
     * Media length read from the local file; it is also the seek bar maximum, so progress and
     * currentPosition share its units.
     */
    int totalDuration;
    /**
     * Position that audio playback starts from; updateProgressUi wraps it to 0 once it reaches
     * totalDuration.
     */
    int currentPosition = 0;
    /**
     * Angle that each new cover rotation starts from.
     */
    float baseRotation = 0;


    /**
     * Defaults to preview mode 1, the publish preview.
     */
    public static void start(Context context, Homework homework) {
        start(context, homework, (byte) 1);
    }

    //PreviewMode 1  发布预览
    public static void start(Context context,
                             Homework homework, byte previewMode) {
        // The base class packs the homework into the intent; the preview mode travels as a byte
        // extra that onCreate reads back.
        Intent intent = HomeworkBaseActivity.createIntentForHomework(context, SongActivity.class, homework);
        intent.putExtra("INTENT_PREVIEW_MODE", previewMode);
        context.startActivity(intent);
    }


    /**
     * Resumes playback: marks the button as playing, redraws progress at currentPosition, then
     * starts audio or video and the timer.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.LoginEvent event) {
        this.playButton.setSelected(true);
        this.updateProgressUi();
        this.startPlayback();
    }

    /**
     * Pauses by stopping the cover spin, the mediaManager audio and the progress timer;
     * currentPosition is left untouched.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.LogoutEvent event) {
        this.playButton.setSelected(false);
        this.coverAnimator.cancel();
        this.coverImage.clearAnimation();
        mediaManager.pausePlayback();
        this.stopTimer();
    }

    /**
     * Moves the lyrics to the time carried in the event, only while the activity is running; the
     * event data must be a Long.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.HomeEvent event) {
        if (this.activityState == BaseActivity.ActivityState.RUN) {
            if (this.lrcView != null) {
                this.lrcView.updateTime(((Long) event.getData()).longValue());
            }
        }

    }

    // 横屏全屏显示视频，竖屏恢复16:9
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation back from the resources: 2 is landscape and 1 is portrait, and any
        // other value leaves the layout as it is.
        Configuration configuration = this.getResources().getConfiguration();
        int orientation = configuration.orientation;
        if (orientation == 2) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            this.videoView2.setControlsLocked(false);
            this.videoView2.headerView.setVisibility(View.VISIBLE);
            this.videoView2.fullScreenButton.setSelected(true);
            this.headerView.setVisibility(View.GONE);
            this.titleText2.setVisibility(View.GONE);
            this.videoContainer.setLayoutParams(layoutParams);
            // A ratio of 0:0 drops the aspect constraint so the match-parent container fills the
            // screen.
            videoContainer.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, 0 , 0);
        } else if (orientation == 1) {
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            // Fullscreen (0x400) is removed by editing the window attributes directly, which
            // brings the status bar back; flag 512 is cleared as well.
            attrs.flags &= ~0x400;
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(512);
            this.videoView2.setControlsLocked(true);
            this.videoView2.headerView.setVisibility(View.GONE);
            this.videoView2.fullScreenButton.setSelected(false);
            // Restores the params saved in setupPlayer; without this the container would keep the
            // landscape match-parent size.
            this.videoContainer.setLayoutParams(this.portraitLayoutParams);

            this.headerView.setVisibility(View.VISIBLE);
            this.titleText2.setVisibility(View.VISIBLE);
            videoContainer.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, 16, 9);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When redirectIfInvalid returns true, no views or playback are set up.
        boolean invalid = this.redirectIfInvalid();
        if (invalid==false) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.setContentView(R.layout.activity_song);
            // Duration is read from the local copy of the media before setupPlayer, which uses it
            // as the seek bar maximum.
            this.totalDuration = AudioPlayerManager.getMediaDuration(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().mediaUrl));
            //previewMode 1：是发布预览
            this.previewMode = this.getIntent().getByteExtra("INTENT_PREVIEW_MODE", (byte) 1);
            // Questions must be filtered before setupRoot, because setupLyrics builds its rows
            // from them.
            this.filterQuestions();
            this.setupRoot();
            // updateProgressUi needs the seek bar and the time text that setupPlayer creates.
            this.updateProgressUi();
            this.restartPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where onCreate returned before building the views.
        if (this.videoView2 != null) {
            this.videoView2.pause();
            this.videoView2.stopPositionTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service, audio and video before dropping the view reference and the timer.
        this.releasePlayback();
        this.videoView2 = null;
        this.stopTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is always consumed here, so handleBack alone decides whether to rotate or to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    final void handleBack() {
        Configuration configuration = this.getResources().getConfiguration();
        int ori = configuration.orientation;
        // In landscape, back only forces portrait, which then runs onConfigurationChanged; in
        // portrait it stops all playback and finishes.
        if (ori == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏显示
        } else {
            this.releasePlayback();
            this.finish();
        }
    }


    private void releasePlayback() {
        // Stops PlaybackService, the shared media manager and, if it was built, the video view.
        this.stopService(new Intent(this, PlaybackService.class));
        mediaManager.stopPlayback();
        if (this.videoView2 != null) {
            this.videoView2.release();
        }

    }

    private void setupRoot() {
        this.rootLayout2 = (RelativeLayout) this.findViewById(R.id.root);
        // Type 5 gets the first illustration as background, and every other type gets the second.
        if (homeworkManager.getCurrentTopic().type == 5) {
            Bitmap bitmap;
            // setBackground exists from API 16, so older systems fall back to
            // setBackgroundResource and skip the RGB_565 decode.
            if (Build.VERSION.SDK_INT >= 16) {
                bitmap = this.decodeBitmap(this, R.drawable.img_illustration_1);
                this.rootLayout2.setBackground(new BitmapDrawable(this.getResources(), bitmap));
            } else {
                this.rootLayout2.setBackgroundResource(R.drawable.img_illustration_1);
            }
        } else if (Build.VERSION.SDK_INT >= 16) {
            Bitmap bitmap = this.decodeBitmap(this, R.drawable.img_illustration_2);
            this.rootLayout2.setBackground(new BitmapDrawable(this.getResources(), bitmap));
        } else {
            this.rootLayout2.setBackgroundResource(R.drawable.img_illustration_2);
        }


        // Lyrics are set up first; setupPlayer then creates the seek bar and video view that the
        // rest of onCreate relies on.
        this.setupLyrics();
        this.setupHeader();
        this.setupPlayer();

    }


    private void setupHeader() {
        this.headerView = this.findViewById(R.id.song_header);
        this.backButton = (ImageButton) this.findViewById(R.id.song_back_btn);
        this.backButton.setOnClickListener((new SongBackClick(this)));
        // Only preview mode 1 wires the confirm and feedback buttons; other modes hide both.
        if (this.previewMode == 1) {
            this.getRightTextView().setOnClickListener((new SongConfirmClick(this)));
            this.findViewById(R.id.header_feedbackbtn).setOnClickListener(new SongFeedbackClick(this));
        } else {
            this.getRightTextView().setVisibility(View.GONE);
            this.findViewById(R.id.header_feedbackbtn).setVisibility(View.GONE);
        }

    }

    private void setupPlayer() {
        this.titleText2 = (TextView) this.findViewById(R.id.song_title_text);
        this.titleText2.setText(homeworkManager.getCurrentTopic().foreignTitle);
        this.audioContainer = this.findViewById(R.id.song_audio_container);
        this.coverImage = (ImageView) this.findViewById(R.id.song_cover_img);
        ImageManager.getCachedInstance().displayPlainImage(homeworkManager.getCurrentTopic().imgUrl, this.coverImage);
        // This animator, running from baseRotation minus 360 up to baseRotation over 10 s, is not
        // started here; the start methods build a fresh one for type 5.
        this.coverAnimator = ObjectAnimator.ofFloat(this.coverImage, "rotation",
                new float[]{this.baseRotation - 360, this.baseRotation});
        this.coverAnimator.setDuration(10000L);
        this.coverAnimator.setRepeatMode(1);
        this.progressContainer = this.findViewById(R.id.song_progress_container);
        this.playButton = (ImageView) this.findViewById(R.id.song_play_btn);
        this.seekBar = (SeekBar) this.findViewById(R.id.song_seekbar);
        // The max equals totalDuration, so seek progress and currentPosition are in the same
        // units.
        this.seekBar.setMax(this.totalDuration);
        this.seekBar.setOnSeekBarChangeListener((new SongSeekBarListener(this)));
        this.curTimeText = (TextView) this.findViewById(R.id.song_curtime_text);
        this.totalTimeText = (TextView) this.findViewById(R.id.song_totaltime_text);
        this.totalTimeText.setText(CommonUtils.formatMinuteSecond(this.totalDuration));
        this.videoContainer = (RatioRelativeLayout) this.findViewById(R.id.song_video_container);
        // Captured here, before any rotation, as the portrait layout to restore later.
        this.portraitLayoutParams = (LinearLayout.LayoutParams) this.videoContainer.getLayoutParams();
        this.videoView2 = (VideoView) this.findViewById(R.id.song_videoview);
        this.videoView2.setBackgroundResource(R.color.black_e);
        // Types 4 and 2 show the video view and hide the audio cover and progress bar; all other
        // types show the audio controls with the play toggle.
        if (homeworkManager.getCurrentTopic().type == 4 || homeworkManager.getCurrentTopic().type == 2) {
            this.videoContainer.setVisibility(View.VISIBLE);
            this.audioContainer.setVisibility(View.GONE);
            this.progressContainer.setVisibility(View.GONE);
            this.videoView2.loadVideo(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().mediaUrl), homeworkManager.getCurrentTopic().foreignTitle);
            // bringToFront keeps the video above the other children of its parent.
            this.videoContainer.bringToFront();

            // In preview mode the video header's right button becomes a publish (发布) button.
            if (this.previewMode == 1) {
                this.videoView2.getHeaderRightBtn().setText("发布");
                this.videoView2.getHeaderRightBtn().setOnClickListener(new SongExitClickListener(this));
            } else {
                this.videoView2.getHeaderRightBtn().setVisibility(View.GONE);
            }
        } else {
            this.videoContainer.setVisibility(View.GONE);
            this.audioContainer.setVisibility(View.VISIBLE);
            this.progressContainer.setVisibility(View.VISIBLE);
            this.playButton.setOnClickListener(new SongPlayToggleListener(this));
        }
    }

    private void setupLyrics() {
        this.lrcView = (LrcView) this.findViewById(R.id.song_lrcview);
        this.lrcText = (TextView) this.findViewById(R.id.song_lrc_text);
        // When no question has lyric text, nothing is set up, and both views stay as laid out.
        if (this.hasLyricText()) {
            // lrc logic
            com.zalbevia.view.lrcview.LrcBuilder parser = new com.zalbevia.view.lrcview.LrcBuilder();
            List<LrcRow> segList = parser.build(this.questions);
            //如果只有一句str 显示全部
            if (segList.size() == 1) {
                // A single row is shown as scrollable plain text; two or more rows go to the
                // LrcView, which follows playback time.
                this.lrcView.setVisibility(View.GONE);
                this.lrcText.setVisibility(View.VISIBLE);
                this.lrcText.setMovementMethod(ScrollingMovementMethod.getInstance());
                this.lrcText.setText(segList.get(0).content.trim());
            } else {
                this.lrcView.setLrc(segList);
                this.lrcText.setVisibility(View.GONE);
            }
        }

    }

    public void refreshLyrics() {
        // Lyrics follow the media manager's position only when hasLyricText found text.
        if (this.hasLyrics == true) {
            this.lrcView.updateTime(mediaManager.getCurrentPosition());
        }

    }

    final void updateProgressUi() {
        // Wraps an end-of-track position back to the start: with totalDuration 180000, a position
        // of 180000 becomes 0, while 179500 is kept.
        if (this.currentPosition >= this.totalDuration) {
            this.currentPosition = 0;
        }

        this.seekBar.setProgress(this.currentPosition);
        this.curTimeText.setText(CommonUtils.formatMinuteSecond(this.currentPosition));
    }



    public Bitmap decodeBitmap(Context context, int id) {
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the background's
        // memory.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            // The stream is closed in finally whether or not decoding throws; a close error is
            // ignored, and a failed decode returns null.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    final void startPlayback() {
        // Type 5 builds a fresh endless linear spin from baseRotation to baseRotation + 359 over
        // 10 s and plays audio from currentPosition; other types just resume the video.
        if (homeworkManager.getCurrentTopic().type == 5) {
            this.coverAnimator = ObjectAnimator.ofFloat(this.coverImage, "Rotation", new float[]{this.baseRotation, this.baseRotation + 359.0F});
            this.coverAnimator.setRepeatCount(-1);
            this.coverAnimator.setDuration(10000L);
            this.coverAnimator.setInterpolator(new LinearInterpolator());
            this.coverAnimator.addUpdateListener(new SongAnimationUpdateListener(this));
            this.coverAnimator.start();
            mediaManager.playFromPosition(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().mediaUrl), this.currentPosition);
            this.playButton.setSelected(true);
        } else {
            this.videoView2.play();
        }

        // The progress timer is restarted in both branches.
        this.startTimer();
    }

    private void filterQuestions() {
        // Rebuilt from scratch on each call; it stays empty when there is no homework or the topic
        // has no questions.
        this.questions = new ArrayList();
        if (homeworkManager.getHomework() != null
                && homeworkManager.getCurrentTopic().questions != null
                && homeworkManager.getCurrentTopic().questions.size() > 0) {

            //若既无英文歌词， 又无中文歌词
            for (Question question : homeworkManager.getCurrentTopic().questions) {
                // A question is kept if either text is non-empty: (null, "hello") and ("你好", "")
                // stay, while (null, "") is dropped.
                if ((question.nativeText != null && !question.nativeText.equals(""))
                        || (question.foreignText != null && !question.foreignText.equals(""))) {
                    this.questions.add(question);
                }
            }
        }
    }

    private boolean hasLyricText() {
        if (homeworkManager.getHomework() != null
                && homeworkManager.getCurrentTopic().questions != null
                && homeworkManager.getCurrentTopic().questions.size() > 0) {
            // The scan stops at the first question with text. hasLyrics is only ever set true
            // here, so the result is the field's current value.
            Iterator<Question> iterator = homeworkManager.getCurrentTopic().questions.iterator();
            while (iterator.hasNext()) {
                Question question = iterator.next();
                //若既无英文歌词， 又无中文歌词
                if ((question.nativeText != null && !question.nativeText.equals(""))
                        || (question.foreignText != null && !question.foreignText.equals(""))) {
                    this.hasLyrics = true;
                    break;
                }
            }
        }
        return this.hasLyrics;
    }

    final void startTimer() {
        // Stopping first ensures that at most one timer runs.
        this.stopTimer();
        // These Handlers bind to the calling thread's looper, so the task, which runs on the
        // Timer's own thread, can post work back; onCreate calls this on the main thread.
        final Handler uiHandler = new Handler();
        final Handler ctrlHandler = new Handler();
        final Handler playbackHandler = new Handler();
        this.progressTask = new SongProgressTimerTask(this, ctrlHandler, playbackHandler, uiHandler);
        this.progressTimer = new Timer();
        // The first run is immediate, then the task repeats every 500 ms at a fixed rate.
        this.progressTimer.scheduleAtFixedRate(this.progressTask, 0L, 500L);
    }

    public void stopTimer() {
        // Both fields are nulled, so a second call does nothing.
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }

        if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
        }

    }


    private void restartPlayback() {
        // Unlike startPlayback, this always starts from position 0.
        this.currentPosition = 0;
        if (homeworkManager.getCurrentTopic().type == 5) {
            this.coverAnimator = ObjectAnimator.ofFloat(this.coverImage, "Rotation", new float[]{this.baseRotation, this.baseRotation + 359.0F});
            this.coverAnimator.setRepeatCount(-1);
            this.coverAnimator.setDuration(10000L);
            this.coverAnimator.setInterpolator(new LinearInterpolator());
            this.coverAnimator.addUpdateListener(new SongAnimationUpdateListener(this));
            this.coverAnimator.start();
            mediaManager.playFromPosition(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().mediaUrl), this.currentPosition);
            this.playButton.setSelected(true);
        } else {
            // The video is rewound to 0 but is not told to play here.
            this.videoView2.resumePosition = 0L;
            this.videoView2.seekTo(0L);
        }

        this.startTimer();
        // For homework type 8, a SongPlaybackRunnable is posted so it runs after the current
        // main-thread work, such as the rest of onCreate.
        if (homeworkManager.getHomework().type == 8) {
            (new Handler()).post(new SongPlaybackRunnable(this));
        }

    }

}
