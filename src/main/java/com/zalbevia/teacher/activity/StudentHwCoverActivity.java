/*
 * Displays one student's homework submission to a teacher and lets the teacher grade it or review
 * an earlier grade. The StudentHomework arrives as JSON in the launching Intent and is handed to
 * the shared HomeworkManager; onCreate then binds the views and starts a download of the homework
 * details. showHomework redraws the screen from the homework and studentHomework fields, so both
 * must be set before it runs. The status value picks the panel: the grading editor for status 2,
 * or the stored score and comments for status 3. Playback icons animate through event-bus start
 * and stop events, using the pendingAnimation code to choose which icon starts.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.Events.AnimationStartEvent;
import com.zalbevia.teacher.event.Events.AnimationStopEvent;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;

import java.io.File;

import org.apache.commons.lang.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a teacher to view, grade and share one student's homework. It relies on
 * networkManager and on the loading, progress, toast and error helpers it inherits from
 * BaseActivity.
 */
public class StudentHwCoverActivity extends BaseActivity {

    HomeworkManager homeworkManager;
    AudioPlayerManager audioManager;

    StudentHomework studentHomework;
    HwInfoResponse hwInfoResponse;
    Homework homework;
    /**
     * When true, onResume reloads both homework objects from the HomeworkManager and redraws the
     * whole screen.
     */
    boolean needsRefresh;
    boolean loading;
    /**
     * Set to true as soon as downloadHomework sends its request.
     */
    boolean downloading;
    private DonutProgress progressView;

    // scrollview views
    private ScrollView scrollView;

    // shareview
    private View shareView;
    /**
     * Kept together with shareView so that dismissShareDialog can close whatever showShareDialog
     * opened.
     */
    private Dialog shareDialog;

    // student homework views
    private View hwInfoContainer;
    private View hwAudioContainer;
    private ImageView hwAudioPlayingImg;
    private TextView hwAudioLength;
    private View answerContainer;
    private View judgeContainer;
    private RatingBar judgeRatingBar;
    EditText judgeEdit;
    private TextView judgeAudioText;
    private ImageView judgePlayingImg;
    private TextView judgeTime;
    private TextView judgeRecordBtn;
    private TextView judgeResetBtn;
    private Button judgeSubmitBtn;
    private View scoreContainer;
    private View audioCmtContainer;
    private TextView audioCmtLength;
    private ImageView audioCmtPlayingImg;
    private View textCmtContainer;

    //playing animation to start on the next start event
    int pendingAnimation = 0;

    /**
     * The StudentHomework is sent as a JSON string because onCreate rebuilds it with
     * StorageUtils.fromJson from the INTENT_STUDENT_HOMEWORK extra. Both places must use the same
     * key.
     */
    public static void start(Context context, StudentHomework sh) {
        Intent i = new Intent(context, StudentHwCoverActivity.class);
        i.putExtra("INTENT_TYPE", 1);
        i.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(sh));
        context.startActivity(i);
    }

    /**
     * Starts the icon chosen by pendingAnimation: 11 picks the homework audio icon, 12 the audio
     * comment icon and 13 the teacher's recorded judge audio. Any other value, including 0, starts
     * nothing. The code is reset to 0 afterwards, so each start event animates at most one icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimationStartEvent event) {
        AnimationDrawable animationDrawable = null;
        if (pendingAnimation == 11)
            animationDrawable = (AnimationDrawable) hwAudioPlayingImg.getDrawable();
        else if (pendingAnimation == 12)
            animationDrawable = (AnimationDrawable) audioCmtPlayingImg.getDrawable();
        else if (pendingAnimation == 13)
            animationDrawable = (AnimationDrawable) judgePlayingImg.getDrawable();

        if (animationDrawable != null)
            animationDrawable.start();
        pendingAnimation = 0;
    }

    /**
     * Stops all three playback icons and puts each back on frame 0. Every non-null icon must hold
     * an AnimationDrawable, or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimationStopEvent event) {
        if (hwAudioPlayingImg != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) hwAudioPlayingImg.getDrawable();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

        if (audioCmtPlayingImg != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) audioCmtPlayingImg.getDrawable();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

        if (judgePlayingImg != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) judgePlayingImg.getDrawable();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front, so it does not dim during playback
        // or grading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_studenthcover);

        homeworkManager = HomeworkManager.getInstance(this);
        audioManager = AudioPlayerManager.getInstance(getApplicationContext());
        // Registers for the two @Subscribe handlers above. onCreate needs no other setup step for
        // the playback animations to work.
        EventBusManager.getInstance().register(this);//register in eventbus

        // The StudentHomework must be parsed and stored before setupHeader runs, because the
        // header reads studentHomework.type.
        studentHomework = (StudentHomework) StorageUtils.fromJson(getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK"),
                StudentHomework.class);
        homeworkManager.setStudentHomework(studentHomework);
        loading = false;

        setupHeader();

        scrollView = (ScrollView) findViewById(R.id.studenthwcover_scroll);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        // The content stays hidden until showHomework has filled it in.
        scrollView.setVisibility(View.GONE);

        hwInfoContainer = findViewById(R.id.studenthwcover_hwinfo_container);
        hwAudioContainer = findViewById(R.id.studenthwcover_hwaudio_container);
        hwAudioLength = (TextView) findViewById(R.id.studenthwcover_hwaudio_length);
        hwAudioPlayingImg = (ImageView) findViewById(R.id.studenthwcover_hwaudio_playing_img);
        answerContainer = findViewById(R.id.studenthwcover_answer_container);

        //for student homework
        setupJudgeViews();

        scoreContainer = findViewById(R.id.studenthwcover_score_container);
        audioCmtContainer = findViewById(R.id.studenthwcover_audiocmt_container);
        audioCmtLength = (TextView) findViewById(R.id.studenthwcover_audiocmt_length);
        audioCmtPlayingImg = (ImageView) findViewById(R.id.studenthwcover_audiocmt_playing_img);
        textCmtContainer = findViewById(R.id.studenthwcover_textcmt_container);

        //perform http requests
        downloadHomework();
    }

    @Override
    public void onResume() {
        super.onResume();
        // check refresh
        if (needsRefresh) {
            studentHomework = homeworkManager.getStudentHomework();
            homework = homeworkManager.getHomework();
            showHomework();
        }

        //reset audio playing
        onEventMainThread(new AnimationStopEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio so it does not keep playing after the screen is no longer in the foreground.
        audioManager.stopPlayback();//stop playing
    }

    private void setupHeader() {
        addBackBtn();
        byte hwType = studentHomework.type;

        //show desc resource
        ImageView imageView = (ImageView) findViewById(R.id.header_desc_img);
        imageView.setVisibility(View.VISIBLE);

        // The title depends on the submission type. A type matched by none of the branches keeps
        // the layout's default title.
        if (hwType == Homework.TYPE_LISTENANDREAD)
            setHeaderTitle("听读练习");
        else if (hwType == Homework.TYPE_DUB || hwType == Homework.TYPE_DUB_MERGE)
            setHeaderTitle("视频配音");
        else if (hwType == Homework.TYPE_IMAGE_RECORD_VIDEO || hwType == Homework.TYPE_VIDEO_RECORD_VIDEO)
            setHeaderTitle("录制短片");

        // The header title opens type-specific help through HeaderClickListener.
        findViewById(R.id.header_title).setOnClickListener(new HeaderClickListener(this, hwType));
    }

    private void setupJudgeViews() {
        judgeContainer = findViewById(R.id.studenthwcover_judge_container);
        judgeRatingBar = (RatingBar) findViewById(R.id.studenthwcover_judge_score_rating);
        judgeEdit = (EditText) findViewById(R.id.studenthwcover_judge_edittext);
        judgeAudioText = (TextView) findViewById(R.id.studenthwcover_judge_audio_textview);
        judgePlayingImg = (ImageView) findViewById(R.id.studenthwcover_judge_playing_img);
        judgeTime = (TextView) findViewById(R.id.studenthwcover_judge_time);
        judgeRecordBtn = (TextView) findViewById(R.id.studenthwcover_judge_record_btn);
        judgeResetBtn = (TextView) findViewById(R.id.studenthwcover_judge_reset_btn);
        judgeSubmitBtn = (Button) findViewById(R.id.studenthwcover_judge_submit);

        //rating score
        judgeRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        //edit score
        judgeEdit.setOnEditorActionListener(new JudgeEditorActionListener(StudentHwCoverActivity.this));

        //judge comment
        judgeRecordBtn.setOnTouchListener(new CoverJudgeRecordTouchListener(this));

        //judge reset
        judgeResetBtn.setOnClickListener(new JudgeResetClickListener(this));

        //judge submit
        judgeSubmitBtn.setText("提交本次评分");
        judgeSubmitBtn.setOnClickListener(new JudgeSubmitClickListener(this));
    }

    /**
     * Shows a loading message and fetches this submission's details by its id.
     * HomeworkDownloadCallback handles the result.
     */
    final void downloadHomework() {
        showLoading("下载作业中");
        downloading = true;
        networkManager.loadStudentHwInfo(studentHomework.id, new HomeworkDownloadCallback(this));
    }

    /**
     * Opens a fresh progress dialog at 0 percent before submitting, so JudgeUploadCallback can
     * report progress through setProgressValue.
     */
    final void uploadAnswer() {
        resetProgress();
        setProgressValue(0f);
        homeworkManager.startSubmit(networkManager, false, new JudgeUploadCallback(this));
    }

    /**
     * Moves the manager to the first question before anything is drawn, because the topic, share
     * and answer sections read the current topic, question or answer path.
     */
    final void showHomework() {
        homeworkManager.seekToQuestion(0);
        scrollView.setVisibility(View.VISIBLE);
        setupShareButton();
        setupTopicCover();
        setupHwInfo();
        setupHwAudio();
        setupAnswer();

        byte status = studentHomework.status;
        // Status 2 shows the grading editor and hides the review sections. Status 3 does the
        // reverse and fills them in. Any other status leaves these four containers as they were.
        if (status == 2) {
            judgeContainer.setVisibility(View.VISIBLE);
            scoreContainer.setVisibility(View.GONE);
            audioCmtContainer.setVisibility(View.GONE);
            textCmtContainer.setVisibility(View.GONE);

            setupJudgeAudio();
        } else if (status == 3) {
            judgeContainer.setVisibility(View.GONE);
            scoreContainer.setVisibility(View.VISIBLE);
            audioCmtContainer.setVisibility(View.VISIBLE);
            textCmtContainer.setVisibility(View.VISIBLE);
            setupScore();
            setupAudioCmt();
            setupTextCmt();
        }
    }

    /**
     * Sharing is offered only for the three video homework types. For every other type the
     * header's right text is hidden.
     */
    private void setupShareButton() {
        byte type = homework.type;
        if (type == Homework.TYPE_IMAGE_RECORD_VIDEO ||
                type == Homework.TYPE_DUB_MERGE || type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            getHeaderRightText().setText("分享");
            getHeaderRightText().setOnClickListener(new ShareClickListener(this));
        } else {
            getHeaderRightText().setVisibility(View.GONE);
        }
    }

    private void setupTopicCover() {
        byte hwType = homework.type;
        final ImageView imageView = (ImageView) findViewById(R.id.studenthwcover_topic_img);
        View playBtn = findViewById(R.id.studenthwcover_topicplay_btn);

        // Each type gets a placeholder background first. A non-null coverUrl then replaces it with
        // the cached cover image from its local path.
        if (hwType == Homework.TYPE_LISTENANDREAD) {
            playBtn.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.bg_gendu_topic);
        } else if (hwType == Homework.TYPE_DUB || hwType == Homework.TYPE_DUB_MERGE
                || hwType == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            playBtn.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.bg_video_topic);

            //register for topic video
            Topic topic = homeworkManager.getCurrentTopic();
            // The play button is bound to the current topic, which is question 0 because
            // showHomework sought there first.
            playBtn.setOnClickListener(new TopicPlayClickListener(this, topic));
        } else if (homework.type == Homework.TYPE_IMAGE_RECORD_VIDEO) {
            playBtn.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.bg_recite_topic);
        }

        if (homework.coverUrl != null)
            ImageManager.getCachedInstance().displayPlainImage(homeworkManager.toLocalPath(homework.coverUrl), imageView);
    }

    private void setupHwInfo() {
        // Seeks to question 0 again, which keeps this method correct even if it is called on its
        // own.
        homeworkManager.seekToQuestion(0);
        if (homework.hwDesc != null) {
            hwInfoContainer.setVisibility(View.VISIBLE);
            loadPortrait(R.id.studenthwcover_hwinfo_portrait);
            ((TextView) findViewById(R.id.studenthwcover_hwinfo_textview))
                    .setText(homework.hwDesc);
        } else {
            hwInfoContainer.setVisibility(View.GONE);
        }
    }

    private void setupHwAudio() {
        if (homework.audioDescData != null) {
            final TextView textView = (TextView) findViewById(R.id.studenthwcover_hwaudio_textview);
            // The audio row is shown only when mediaUrl is non-empty. The length label and width
            // below are still set either way.
            if (homework.audioDescData.mediaUrl != null && !homework.audioDescData.mediaUrl.equals("")) {
                hwAudioContainer.setVisibility(View.VISIBLE);
                loadPortrait(R.id.studenthwcover_hwaudio_portrait);
                textView.setOnClickListener(new HwAudioClickListener(this));
            }

            // When the length is 0, a default of 5000 ms is used only for the width, giving 5
            // seconds, or 70 dp. For example, a length of 3500 shows the label 3.5 and rounds to 4
            // seconds, which gives 60 dp.
            int audioDuration = 5000;
            if (homework.audioDescData.length != 0) {
                hwAudioLength.setVisibility(View.VISIBLE);
                audioDuration = homework.audioDescData.length;

                hwAudioLength.setText(
                        String.format("%.1f \"", audioDuration / 1000f));
            } else {
                hwAudioLength.setVisibility(View.GONE);
            }
            setAudioWidth(textView, audioDuration);
        } else {
            hwAudioContainer.setVisibility(View.GONE);
        }
    }

    private void setupAnswer() {
        answerContainer.setVisibility(View.VISIBLE);

        byte type = homework.type;
        TextView titleText = (TextView) findViewById(R.id.studenthwcover_answer_title_text);
        if (type == Homework.TYPE_LISTENANDREAD) {
            titleText.setText("星星课堂跟读作品");
        } else if (type == Homework.TYPE_DUB || type == Homework.TYPE_DUB_MERGE) {
            titleText.setText("星星课堂配音作品");
        } else if (type == Homework.TYPE_IMAGE_RECORD_VIDEO || type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            titleText.setText("星星课堂表演作品");
        }

        ((TextView) findViewById(R.id.studenthwcover_answer_name_text))
                .setText(studentHomework.student.name);

        final ImageManager imageLoader = ImageManager.getCachedInstance();

        imageLoader.displayAvatar(studentHomework.student.portraitUrl,
                (ImageView) findViewById(R.id.studenthwcover_answer_portrait));

        final ImageView coverImgView = (ImageView) findViewById(R.id.studenthwcover_answer_cover_img);
        final ImageView playBtn = (ImageView) findViewById(R.id.studenthwcover_answer_playbtn);

        // Audio-only answers (listen-and-read and plain dub) get listeners that need no path.
        // Video answers take a single frame from the answer file as a thumbnail and give the file
        // path to both listeners.
        if (type == Homework.TYPE_LISTENANDREAD || type == Homework.TYPE_DUB) {
            coverImgView.setOnClickListener(new AnswerCoverClickListener(this));
            playBtn.setOnClickListener(new AnswerPlayClickListener(this));
        } else if (type == Homework.TYPE_IMAGE_RECORD_VIDEO || type == Homework.TYPE_DUB_MERGE
                || type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            // get video path and bitmap
            String videoPath = homeworkManager.getCurrentAnswerMediaPath();
            Bitmap bitmap = AudioPlayerManager.extractFrame(videoPath);
            ((ImageView) findViewById(R.id.studenthwcover_answer_img)).setImageBitmap(bitmap);
            coverImgView.setOnClickListener(new AnswerVideoCoverClickListener(this, videoPath));
            playBtn.setOnClickListener(new AnswerVideoPlayClickListener(this, videoPath));
        }
    }

    /**
     * Switches the grading panel based on whether the teacher's comment audio file exists on disk.
     * If it does, playback, duration and reset are shown. If not, the record button is shown
     * instead.
     */
    final void setupJudgeAudio() {
        File file = new File(homeworkManager.getCommentAudioPath());
        loadPortrait(R.id.studenthwcover_judge_portrait);
        if (file.exists()) {
            judgeAudioText.setText("");
            judgeAudioText.setOnClickListener(new JudgeAudioClickListener(this));
            int audioDuration = AudioPlayerManager.getAudioLength(homeworkManager.getCommentAudioPath());
            // The length is in milliseconds, so 2300 is shown as 2.3.
            judgeTime.setText(String.format("%.1f \"", audioDuration / 1000d));
            judgePlayingImg.setVisibility(View.VISIBLE);
            judgeTime.setVisibility(View.VISIBLE);
            judgeRecordBtn.setVisibility(View.GONE);
            judgeResetBtn.setVisibility(View.VISIBLE);
        } else {
            judgeAudioText.setText("您还没有录音");
            judgeAudioText.setOnClickListener(null);
            judgePlayingImg.setVisibility(View.GONE);
            judgeTime.setVisibility(View.GONE);
            judgeRecordBtn.setVisibility(View.VISIBLE);
            judgeResetBtn.setVisibility(View.GONE);
        }
    }

    private void setupScore() {
        loadPortrait(R.id.studenthwcover_score_portrait);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.studenthwcover_score_rating);
        ratingBar.setIsIndicator(true);
        // Maps the stored score onto the star bar by dividing by 20. For example, a score of 80
        // shows 4 stars.
        ratingBar.setRating(studentHomework.score / 20f);
    }

    private void setupAudioCmt() {
        loadPortrait(R.id.studenthwcover_audiocmt_portrait);
        if (studentHomework.audioCmtData != null) {
            audioCmtContainer.setVisibility(View.VISIBLE);
            final TextView textView = (TextView) findViewById(R.id.studenthwcover_audiocmt_textview);

            int audioDuration = 5000;
            // A click listener is attached only when the comment's length is known. Without a
            // length, the row shows at the default 5000 ms width and cannot be played from this
            // text view.
            if (studentHomework.audioCmtData.length != null) {
                audioCmtLength.setVisibility(View.VISIBLE);
                audioDuration = studentHomework.audioCmtData.length;

                audioCmtLength.setText(String.format("%.1f \"", audioDuration / 1000d));

                textView.setOnClickListener(new AudioCmtClickListener(this));
            } else {
                audioCmtLength.setVisibility(View.GONE);
            }
            setAudioWidth(textView, audioDuration);
        } else {
            //hide the audiocmt
            audioCmtContainer.setVisibility(View.GONE);
        }
    }

    private void setupTextCmt() {
        // isNotEmpty is false for both null and "", so either one hides the text comment section.
        if (StringUtils.isNotEmpty(studentHomework.comment)) {
            textCmtContainer.setVisibility(View.VISIBLE);
            loadPortrait(R.id.studenthwcover_textcmt_portrait);

            ((TextView) findViewById(R.id.studenthwcover_textcmt_text))
                    .setText(studentHomework.comment);
        } else {
            textCmtContainer.setVisibility(View.GONE);
        }
    }

    final boolean playLocalAudio() {
        // Code 13 is set before playback starts, so the next AnimationStartEvent animates the
        // judge icon. The method returns whatever playFile returns.
        pendingAnimation = 13;
        return AudioPlayerManager.getInstance(this).playFile(homeworkManager.getCommentAudioPath());
    }

    final void submitJudgement() {
        showLoading(null);

        // Shows a loading indicator and uploads the answer audios through the manager, using the
        // Aliyun manager built with the same networkManager. JudgeSubmitCallback receives the
        // result.
        homeworkManager.uploadAnswerAudios(networkManager, AliyunManager.getInstance(this, networkManager), new JudgeSubmitCallback(this));
    }

    ///////////////////////////////////////////////////////////////////////////
    // common funcs
    ///////////////////////////////////////////////////////////////////////////

    private void setAudioWidth(TextView textView, int audioDuration) {
        // Widens an audio bubble with its rounded length in seconds. Up to 4 s it stays at 60 dp.
        // From 5 to 9 s it adds 10 dp per second past 4, so 7 s gives 90 dp. From 10 s on it adds
        // 50 dp plus 10 dp per whole ten seconds, so 25 s gives 130 dp.
        int audioSeconds = Math.round(audioDuration / 1000f);
        int width = 60;
        if (audioSeconds > 4 && audioSeconds < 10) {
            width += (audioSeconds - 4) * 10;
        } else if (audioSeconds >= 10) {
            width += 10 * (audioSeconds / 10) + 50;
        }
        // The width is set in dp and converted to pixels for the current screen density.
        textView.setWidth(ViewUtils.dipToPx(this, width));
    }

    /**
     * Puts the teacher's avatar into the given ImageView. If any link from the manager to the
     * portrait URL is null, the view is left untouched.
     */
    private void loadPortrait(int imageId) {
        if (homeworkManager != null && homeworkManager.getStudentHomework() != null
                && homeworkManager.getStudentHomework().teacher != null
                && homeworkManager.getStudentHomework().teacher.portraitUrl != null) {
            ImageView imageView = (ImageView) findViewById(imageId);
            ImageManager.getCachedInstance().displayAvatar(homeworkManager.getStudentHomework().teacher.portraitUrl, imageView);
        }
    }

    final void showJudgeDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_hwjudge, null);

        RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.dialog_hwjudge_rating);
        // Shows the manager's pending score on the same divide-by-20 star scale, as an indicator
        // only.
        ratingBar.setRating(homeworkManager.getScore() / 20f);
        ratingBar.setIsIndicator(true);

        contentView.findViewById(R.id.dialog_confirm).setOnClickListener(new
                JudgeConfirmClickListener(this, dialog));
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(new
                JudgeCancelClickListener(this, dialog));

        // The dialog cannot be closed with back or an outside tap. Confirm and cancel both receive
        // the dialog, so they are the ways to act on it.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // share funcs
    ///////////////////////////////////////////////////////////////////////////
    public void showShareDialog() {
        // Sharing is refused with a toast when there is no current question or it has no answer.
        if (homeworkManager.getCurrentQuestion() == null || homeworkManager.getCurrentQuestion().answer == null) {
            showToast("答案为空，无法分享");
            return;
        }

        // Creates the WeChat API object and registers it with the app id from GlobalSettings
        // before it is passed to the two share listeners.
        IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalSettings.getWechatAppId(this));
        api.registerApp(GlobalSettings.getWechatAppId(this));

        shareView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        shareDialog = new Dialog(this, R.style.dialog);
        shareDialog.setContentView(shareView);
        shareDialog.show();

        // These window changes come after show(). They remove the decor padding and stretch the
        // dialog to full width at the bottom of the screen.
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);

        ImageView wxFriendView = (ImageView) shareView.findViewById(R.id.dialog_share_wxfriends_img);
        ImageView wxTimeView = (ImageView) shareView.findViewById(R.id.dialog_share_wxtimeline_img);

        wxFriendView.setOnClickListener(new WxFriendsShareListener(StudentHwCoverActivity.this, api));
        wxTimeView.setOnClickListener(new WxTimelineHwShareListener(StudentHwCoverActivity.this, api));
        // A tap on the dialog's background view goes to ShareDismissListener.
        shareView.setOnClickListener(new ShareDismissListener(StudentHwCoverActivity.this));
    }

    /**
     * Safe to call more than once: each part is closed only if present and then nulled, so a
     * second call does nothing.
     */
    public void dismissShareDialog() {
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
            shareView = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * Shows the given image resource in a cancelable dialog, with a close button that receives the
     * dialog.
     */
    final void showHelpImage(int resId) {
        final Dialog dialog = new Dialog(StudentHwCoverActivity.this, R.style.dialog);
        final View contentView = getLayoutInflater().inflate(R.layout.dialog_helpimg, null);
        ImageView helpImg = (ImageView) contentView.findViewById(R.id.dialog_helpimg_image);
        helpImg.setImageResource(resId);

        //close help dialog
        contentView.findViewById(R.id.dialog_helpimg_close).setOnClickListener(
                new HelpCloseClickListener(this, dialog));

        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // progress dialog
    ///////////////////////////////////////////////////////////////////////////

    private void resetProgress() {
        // Closes any progress dialog already open before showing a new one, so at most one
        // DonutProgress is tracked.
        finishProgress();
        progressView = showProgress(null);
    }

    /**
     * Takes a fraction, so 0.42 becomes 42. It does nothing when no progress dialog is open.
     */
    final void setProgressValue(float percent) {
        if (progressView != null)
            progressView.setProgress((int) (percent * 100));
    }

    /**
     * Fills the progress to 100 before hiding it and clears the reference, so repeat calls do
     * nothing.
     */
    final void finishProgress() {
        if (progressView != null) {
            progressView.setProgress(100);
            hideLoading();
            progressView = null;
        }
    }

    /**
     * Shows the no-signal error view with NoSignalCallback, which receives this activity.
     */
    final void showNoSignal() {
        showErrorView(R.drawable.img_no_signal, new NoSignalCallback(this));
    }
}
