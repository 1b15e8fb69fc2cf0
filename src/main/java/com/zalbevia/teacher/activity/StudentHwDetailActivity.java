/*
 * Shows one homework question by question, either as a student's submission (page type 1, from
 * startForStudent) or as a preview before publishing (page type 2, from startPreview). onCreate
 * decodes the JSON extras, passes the homework and student homework to the shared HomeworkManager,
 * binds views, picks which sections to show from the page type and submission status, and seeks to
 * question 0. onResume then calls refreshViews, which re-reads the current topic and question from
 * the manager and autoplays audio. Playback goes through AudioPlayerManager, and EventBus start
 * and stop events drive the play animations, with playingAudioType telling the start handler which
 * view to animate. Clicks, typing and recording are handled by separate listener classes, each
 * given this activity.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.Events.AnimationStartEvent;
import com.zalbevia.teacher.event.Events.AnimationStopEvent;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.util.StorageUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentHwDetailActivity extends BaseActivity {

    private Homework homework;
    private StudentHomework studentHomework;

    /**
     * Holds the current topic and question position; every show method reads from it, so a seek
     * must come before a refresh for the views to match.
     */
    HomeworkManager dataManager;
    AudioPlayerManager audioPlayer;

    /**
     * True exactly when the page type is not 1; it alone decides whether the topic image and
     * foreign text sections appear.
     */
    boolean isPreview;
    /**
     * Set true in onCreate, so each onResume refreshes the views and starts audio again.
     */
    private boolean refreshOnResume;
    private int pageType;
    /**
     * Starts true, so the translation is shown first; showForeignText picks the button label and
     * the native text from it.
     */
    boolean nativeTextVisible;
    boolean hasLoaded;

    private TextView actionButton;

    private TextView topicNumText;
    private TextView prevButton, nextButton;

    private View briefContainer;
    ImageView briefSwitchIcon;

    private View topicContainer;
    private ImageView topicImage;

    private RelativeLayout foreignContainer;
    private TextView translateButton;
    private View foreignPlayButton;
    private ImageView foreignPlayingImage;
    private RelativeLayout translateContainer;

    private View answerContainer;
    private TextView answerLengthText;
    private TextView answerText;

    private View judgeContainer;
    EditText judgeEdit;
    private TextView judgeAudioText;
    private ImageView judgePlayingImage;
    private TextView judgeLengthText;
    private TextView judgeResetButton;
    private TextView judgeRecordButton;

    private View audioCmtContainer;
    private TextView audioCmtText;
    private TextView audioCmtLengthText;

    private View textCmtContainer;

    /**
     * Page type 1: both objects travel as JSON strings and are decoded again in onCreate.
     */
    public static void startForStudent(Activity activity,StudentHomework studentHomework,Homework homework){
        Intent i = new Intent(activity,StudentHwDetailActivity.class);
        i.putExtra("INTENT_TYPE", 1);
        i.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
        i.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(homework));
        activity.startActivity(i);
    }

    /**
     * Page type 2 sends no student homework extra, so studentHomework stays null here; its uses
     * sit behind page type checks. The homework is also put on the manager singleton before
     * launch.
     */
    public static void startPreview(Activity activity,Homework homework){
        Intent i = new Intent(activity,StudentHwDetailActivity.class);
        i.putExtra("INTENT_TYPE", 2);
        i.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(homework));
        HomeworkManager.getInstance(activity).setHomework(homework);
        activity.startActivity(i);
    }

    // 0: none, 1: question, 2: answer, 3: audio comment, 4: judge recording
    int playingAudioType = 0;

    /**
     * Chooses the animation from playingAudioType. Question audio swaps the icon for the animated
     * drawable. The answer uses the right compound drawable (index 2), the audio comment the left
     * one (index 0), and the judge recording its image. For 0, nothing animates, so a start event
     * not preceded by a play call changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimationStartEvent e) {
        AnimationDrawable frameAnimation = null;
        if (playingAudioType == 1) {
            foreignPlayButton.setSelected(true);
            foreignPlayingImage.setImageResource(R.drawable.question_audio_play);
            frameAnimation = (AnimationDrawable) foreignPlayingImage.getDrawable();
        } else if (playingAudioType == 2) {
            frameAnimation = (AnimationDrawable) answerText.getCompoundDrawables()[2];
        } else if (playingAudioType == 3) {
            frameAnimation = (AnimationDrawable) audioCmtText.getCompoundDrawables()[0];
        } else if (playingAudioType == 4) {
            frameAnimation = (AnimationDrawable) judgePlayingImage.getDrawable();
        }
        if (frameAnimation != null) frameAnimation.start();
        playingAudioType = 0;
    }

    /**
     * Stops every animation and rewinds it to frame 0, whichever audio was playing, and restores
     * the question speaker icon. answerText is always bound by initAnswer; audioCmtText is bound
     * only for status 3 and judgePlayingImage only for status 2, hence the null checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimationStopEvent e){
        foreignPlayButton.setSelected(false);
        foreignPlayingImage.setImageResource(R.drawable.ic_trumpet);
        if (answerText != null) {
            AnimationDrawable frameAnimation = (AnimationDrawable)answerText.getCompoundDrawables()[2];
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
        }
        if (audioCmtText != null) {
            AnimationDrawable frameAnimation = (AnimationDrawable)audioCmtText.getCompoundDrawables()[0];
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
        }
        if(judgePlayingImage!=null) {
            AnimationDrawable frameAnimation = (AnimationDrawable) judgePlayingImage.getDrawable();

            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studenthwdetail);
        // Keeps the soft keyboard closed when the page opens, even though the judge section holds
        // an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.audioPlayer = AudioPlayerManager.getInstance(getApplicationContext());
        this.dataManager = HomeworkManager.getInstance(this);

        // Registers for the animation start and stop events handled above.
        EventBusManager.getInstance().register(this);

        // Falls back to 1, the student page, when the extra is absent.
        pageType = getIntent().getIntExtra("INTENT_TYPE", 1);
        if (pageType == 1) {
            studentHomework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK"), StudentHomework.class);
            dataManager.setStudentHomework(studentHomework);
            isPreview = false;
        } else {
            isPreview = true;
        }
        // The homework is decoded for both page types, unlike the student homework.
        homework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HOMEWORK"), Homework.class);

        nativeTextVisible = true;
        refreshOnResume = true;

        // loadTeacherPortrait reads the homework back from the manager, not from the field, so the
        // manager must hold it before any refresh.
        dataManager.setHomework(homework);

        addBackBtn();

        ((ScrollView) findViewById(R.id.publishhwdetail_scroll)).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // These only bind views and listeners. initBrief and initAnswer must run before the
        // visibility block below, because they assign briefContainer and answerContainer.
        initHeader();
        initPrevNext();
        initBrief();
        initTopic();
        initForeign();
        initAnswer();

        judgeContainer = findViewById(R.id.studenthwdetail_judge_container);
        audioCmtContainer = findViewById(R.id.studenthwdetail_audiocmt_container);
        audioCmtContainer.setVisibility(View.GONE);
        textCmtContainer = findViewById(R.id.studenthwdetail_textcmt_container);
        textCmtContainer.setVisibility(View.GONE);
        // Preview hides every student section. Status 2 shows and binds the judge editor. Status 3
        // binds the audio comment view but leaves its container hidden until showAudioComment
        // decides. Other statuses bind neither, matching refreshViews, which shows no answer
        // sections for them.
        if (pageType == 2) {
            briefContainer.setVisibility(View.GONE);
            answerContainer.setVisibility(View.GONE);
            judgeContainer.setVisibility(View.GONE);
            audioCmtContainer.setVisibility(View.GONE);
            textCmtContainer.setVisibility(View.GONE);
        } else if (studentHomework.status == 2) {
            briefContainer.setVisibility(View.VISIBLE);
            judgeContainer.setVisibility(View.VISIBLE);
            audioCmtContainer.setVisibility(View.GONE);
            textCmtContainer.setVisibility(View.GONE);
            initJudge();
        } else if (studentHomework.status == 3) {
            briefContainer.setVisibility(View.VISIBLE);
            judgeContainer.setVisibility(View.GONE);
            initAudioComment();
        }

        // Positions on the first question; the views are filled in onResume, which follows
        // onCreate.
        dataManager.seekToQuestion(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets every play animation to frame 0 before the refresh starts new audio.
        onEventMainThread(new AnimationStopEvent());
        if (refreshOnResume) refreshViews(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio once the page is hidden; onResume starts it again through refreshViews.
        audioPlayer.stopPlayback();
    }

    private void initHeader() {
        ImageView descImage = (ImageView)findViewById(R.id.header_desc_img);
        descImage.setVisibility(View.VISIBLE);

        // Picks the title from the homework type; a type not listed keeps the existing title. In
        // preview the title is replaced by the preview label below.
        byte type = homework.type;
        if (type == Homework.TYPE_LISTENANDREAD) {
            setHeaderTitle("听读练习");
        } else if (type == Homework.TYPE_DUB || type == Homework.TYPE_DUB_MERGE) {
            setHeaderTitle("视频配音");
        } else if (type == Homework.TYPE_IMAGE_RECORD_VIDEO || type == Homework.TYPE_VIDEO_RECORD_VIDEO){
            setHeaderTitle("录制短片");
        }

        findViewById(R.id.header_title).setOnClickListener(new HeaderTitleClickListener(this, type));

        actionButton = getRightButton();
        if (pageType == 2) {
            setHeaderTitle("预览");
            actionButton.setText("发布");
            actionButton.setOnClickListener(new PublishClickListener(this));
        } else {
            actionButton.setText("完成");
            actionButton.setOnClickListener(new CompleteClickListener(this));
        }
    }

    private void initPrevNext() {
        prevButton = (TextView) findViewById(R.id.studenthwdetail_btn_prev);
        nextButton = (TextView) findViewById(R.id.studenthwdetail_btn_next);

        topicNumText = (TextView) findViewById(R.id.studenthwdetail_topic_num);

        // Whether these can be tapped is switched on every refresh by refreshNavButtons.
        prevButton.setOnClickListener(new PrevClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    private void initBrief() {
        briefContainer = findViewById(R.id.studenthwdetail_brief_container);
        TextView briefTitleText = (TextView) findViewById(R.id.studenthwdetail_brief_title);
        TextView briefNameText = (TextView) findViewById(R.id.studenthwdetail_brief_name);
        // The student page shows the submission title and the student's name; preview shows the
        // homework info and a blank name.
        if (pageType == 1) {
            briefTitleText.setText(studentHomework.title);
            briefNameText.setText(studentHomework.student.name);
        } else {
            briefTitleText.setText(homework.info);
            briefNameText.setText("");
        }
        briefSwitchIcon = (ImageView) findViewById(R.id.studenthwdetail_brief_switch);
        briefContainer.setOnClickListener(new BriefToggleClickListener(this));
    }

    private void initTopic() {
        topicContainer = findViewById(R.id.studenthwdetail_topic_container);
        topicImage = (ImageView) findViewById(R.id.studenthwdetail_topic_image);
    }

    private void initForeign() {
        foreignContainer = (RelativeLayout) findViewById(R.id.studenthwdetail_foreign_container);
        foreignPlayButton = findViewById(R.id.studenthwdetail_foreign_playbtn);
        foreignPlayingImage = (ImageView) findViewById(R.id.studenthwdetail_foreign_playing_img);
        translateContainer = (RelativeLayout) findViewById(R.id.studenthwdetail_tran_container);
        translateButton = (TextView) findViewById(R.id.studenthwdetail_tran_btn);

        foreignPlayButton.setOnClickListener(new ForeignPlayClickListener(this));
        translateButton.setOnClickListener(new TranslateClickListener(this));
    }

    private void initAnswer() {
        answerContainer = findViewById(R.id.studenthwdetail_answer_container);
        answerLengthText = (TextView) findViewById(R.id.studenthwdetail_answer_length);
        answerText = (TextView) findViewById(R.id.studenthwdetail_answer_textview);
        answerText.setOnClickListener(new AnswerAudioPlayClickListener(this));
    }

    private void initJudge() {
        judgeEdit = (EditText) findViewById(R.id.studenthwdetail_judge_edittext);
        judgeAudioText = (TextView) findViewById(R.id.studenthwdetail_judge_audio_textview);
        judgePlayingImage = (ImageView) findViewById(R.id.studenthwdetail_judge_playing_img);
        judgeLengthText = (TextView) findViewById(R.id.studenthwdetail_judge_length);
        judgeRecordButton = (TextView) findViewById(R.id.studenthwdetail_judge_record_btn);
        judgeResetButton = (TextView) findViewById(R.id.studenthwdetail_judge_reset_btn);

        judgeEdit.addTextChangedListener(new JudgeTextWatcher(this));
        judgeEdit.setOnEditorActionListener(new HwDetailJudgeEditorActionListener(this));

        judgeRecordButton.setOnTouchListener(new JudgeRecordTouchListener(this));

        judgeResetButton.setOnClickListener(new HwDetailJudgeResetClickListener(this));
    }

    private void initAudioComment() {
        audioCmtLengthText = (TextView) findViewById(R.id.studenthwdetail_audiocmt_length);
        audioCmtText = (TextView) findViewById(R.id.studenthwdetail_audiocmt_textview);
        audioCmtText.setOnClickListener(new AudioCmtPlayClickListener(this));
    }


    /**
     * Refreshes in a fixed order: navigation, topic, foreign text, then answer sections by status,
     * then audio. Sections for statuses other than 2 and 3 are left as they are. With
     * needReloadAudio, preview plays the question audio and the student page plays the answer
     * audio.
     */
    final void refreshViews(boolean needReloadAudio) {
        refreshNavButtons();
        showTopic();
        showForeignText();
        if (pageType != 2) {
            if (studentHomework.status == 2) {
                showAnswer();
                showJudge();
            } else if (studentHomework.status == 3){
                showAnswer();
                showAudioComment();
                showTextComment();
            }
        }
        if (needReloadAudio) {
            if (pageType == 2) playQuestionAudio();
            else if (pageType == 1) playAnswerAudio();
        }
    }

    /**
     * A selected, unclickable button marks the end of the range. For example, with a single topic,
     * both buttons end up selected and unclickable.
     */
    private void refreshNavButtons() {
        if (dataManager.isFirstTopic()) {
            prevButton.setSelected(true);
            prevButton.setClickable(false);
        } else {
            prevButton.setSelected(false);
            prevButton.setClickable(true);
        }
        if (dataManager.isLastTopic()) {
            nextButton.setSelected(true);
            nextButton.setClickable(false);
        } else {
            nextButton.setSelected(false);
            nextButton.setClickable(true);
        }
        topicNumText.setText(dataManager.getCurrentTopicIndex() + "/" + dataManager.getTopicCount());
    }

    /**
     * Only preview shows the topic image, loaded from the local path that the manager derives from
     * the image URL.
     */
    final void showTopic() {
        Topic t = dataManager.getCurrentTopic();
        if (isPreview) {
            topicContainer.setVisibility(View.VISIBLE);
            ImageManager.getCachedInstance().displayPlainImage(dataManager.toLocalPath(t.imgUrl), topicImage);
        } else {
            topicContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Preview only. The translation row is hidden when nativeText is null or empty. Otherwise
     * nativeTextVisible chooses between a green, selected button with the native text cleared and
     * an unselected button with the native text shown.
     */
    final void showForeignText() {
        Question q = dataManager.getCurrentQuestion();
        if (isPreview) {
            foreignContainer.setVisibility(View.VISIBLE);

            TextView foreignText = (TextView)findViewById(R.id.studenthwdetail_question_foreign_txt);
            TextView nativeText = (TextView)findViewById(R.id.studenthwdetail_question_native_txt);
            foreignText.setText(q.foreignText);
            if (StringUtils.isNotEmpty(q.nativeText)) {
                translateContainer.setVisibility(View.VISIBLE);

                if (!nativeTextVisible) {
                    translateButton.setText("翻译");
                    translateButton.setTextColor(getResources().getColor(R.color.green_a));
                    translateButton.setSelected(true);
                    nativeText.setText(null);
                } else {
                    translateButton.setText("隐藏");
                    translateButton.setTextColor(getResources().getColor(R.color.black_c));
                    translateButton.setSelected(false);
                    nativeText.setText(q.nativeText);
                }
            } else {
                translateContainer.setVisibility(View.GONE);
            }
        } else {
            translateContainer.setVisibility(View.GONE);
            foreignContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The length label shows seconds to one decimal, e.g. 3200 ms gives "3.2 \"". Without a stored
     * length the label is hidden and the bubble is sized as for 5000 ms, which is 70dp.
     */
    private void showAnswer() {
        Question q = dataManager.getCurrentQuestion();
        ImageManager.getCachedInstance().displayAvatar(studentHomework.student.portraitUrl,
                (ImageView)findViewById(R.id.studenthwdetail_answer_portrait));

        int duration = 5000;
        if (q.answer.answerMediaData != null && q.answer.answerMediaData.length != null) {
            duration = q.answer.answerMediaData.length;
            answerLengthText.setText(String.format("%.1f \"", duration / 1000.0));
            answerLengthText.setVisibility(View.VISIBLE);
        } else {
            answerLengthText.setVisibility(View.GONE);
        }

        setBubbleWidth(answerText, duration);
    }

    /**
     * Whether the comment audio file exists chooses the recorded state (length, play image and
     * reset button shown, record button hidden) or the empty state (prompt text and record button
     * only). Setting the edit text from the stored comment on each refresh replaces any typed text
     * and also fires JudgeTextWatcher.
     */
    final void showJudge() {
        Question q = dataManager.getCurrentQuestion();
        judgeEdit.setText(q.answer.comment);
        loadTeacherPortrait(R.id.studenthwdetail_judge_portrait);
        // The play listener is attached only when a recording exists and cleared otherwise, so
        // tapping the prompt does nothing.
        if (new File(dataManager.getCommentAudioPath()).exists()) {
            judgeAudioText.setText("");
            judgeAudioText.setOnClickListener(new JudgeAudioPlayClickListener(this));
            int duration = AudioPlayerManager.getAudioLength(dataManager.getCommentAudioPath());
            judgeLengthText.setText(String.format("%.1f \"", duration / 1000.0));
            judgeLengthText.setVisibility(View.VISIBLE);
            judgeRecordButton.setVisibility(View.GONE);
            judgePlayingImage.setVisibility(View.VISIBLE);
            judgeResetButton.setVisibility(View.VISIBLE);
        } else {
            judgeAudioText.setText("您还没有录音");
            judgeAudioText.setOnClickListener(null);
            judgeLengthText.setVisibility(View.GONE);
            judgePlayingImage.setVisibility(View.GONE);
            judgeRecordButton.setVisibility(View.VISIBLE);
            judgeResetButton.setVisibility(View.GONE);
        }
    }

    /**
     * The container appears only when commentUrl is set. The length label and bubble width follow
     * the same rules as showAnswer, including the 5000 ms default.
     */
    private void showAudioComment() {
        Question q = dataManager.getCurrentQuestion();
        loadTeacherPortrait(R.id.studenthwdetail_audiocmt_portrait);
        if (q.answer.commentUrl != null) {
            audioCmtContainer.setVisibility(View.VISIBLE);
            int duration = 5000;
            if (q.answer.commentMediaData != null && q.answer.commentMediaData.length != null) {
                duration = q.answer.commentMediaData.length;
                audioCmtLengthText.setVisibility(View.VISIBLE);
                audioCmtLengthText.setText(String.format("%.1f \"", duration / 1000.0));
            } else {
                audioCmtLengthText.setVisibility(View.GONE);
            }

            setBubbleWidth(audioCmtText, duration);

        } else {
            audioCmtContainer.setVisibility(View.GONE);
        }
    }

    // Widens the audio bubble (in dp) with the clip length in seconds.
    private void setBubbleWidth(TextView textView, int duration) {
        // Clips up to 4 s (under 4.5 s after rounding) stay at 60dp. From 5 to 9 s, 10dp is added
        // per second above 4, e.g. 7 s gives 90dp and 9 s gives 110dp. From 10 s on, 10dp is added
        // to 110 per full ten seconds, e.g. 10 s gives 120dp and 25 s gives 130dp.
        int second = Math.round(duration / 1000.0f);
        int width = 60;
        if (second > 4 && second < 10) {
            width = 60 + 10 * (second - 4);
        } else if (second >= 10) {
            width = 110 + 10 * (second / 10);
        }
        textView.setWidth(ViewUtils.dipToPx(this, width));
    }

    /**
     * Shown only when the stored comment is non-empty; a null comment counts as empty.
     */
    private void showTextComment() {
        Question q = dataManager.getCurrentQuestion();
        if (StringUtils.isNotEmpty(q.answer.comment)) {
            textCmtContainer.setVisibility(View.VISIBLE);
            loadTeacherPortrait(R.id.studenthwdetail_textcmt_portrait);
            ((TextView)findViewById(R.id.studenthwdetail_textcmt_text)).setText(q.answer.comment);
        } else {
            textCmtContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Each play method sets playingAudioType before playback so the start event animates the
     * matching view, and returns the result of playFile.
     */
    final boolean playQuestionAudio() {
        playingAudioType = 1;
        return audioPlayer.playFile(dataManager.getQuestionAudioPath());
    }

    final boolean playAnswerAudio() {
        playingAudioType = 2;
        return audioPlayer.playFile(dataManager.getCurrentAnswerMediaPath());
    }

    final boolean playJudgeAudio() {
        playingAudioType = 4;
        return AudioPlayerManager.getInstance(this).playFile(dataManager.getCommentAudioPath());
    }

    /**
     * Shows the progress indicator with no message, then uploads the answer audios through the
     * manager; the outcome goes to SubmitCallback.
     */
    final void submit() {
        showProgress(null);
        dataManager.uploadAnswerAudios(networkManager, AliyunManager.getInstance(this, networkManager), new SubmitCallback(this));
    }

    /**
     * Passes on the homework decoded in onCreate.
     */
    final void openPublish() {
        HwPublishActivity.start(this,homework);
    }

    /**
     * When the manager, its homework, the teacher or the portrait URL is null, the image view
     * keeps whatever it already shows.
     */
    private void loadTeacherPortrait(int resId) {
        if (dataManager != null && dataManager.getHomework() != null
                && dataManager.getHomework().teacher != null
                && dataManager.getHomework().teacher.portraitUrl != null) {
            ImageView portraitImage = (ImageView) findViewById(resId);
            ImageManager.getCachedInstance().displayAvatar(
                    dataManager.getHomework().teacher.portraitUrl, portraitImage);
        }
    }

    /**
     * Builds a dialog showing the given image resource, with a close control on the inflated
     * layout.
     */
    final void showHelpDialog(int resId) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View layout = getLayoutInflater().inflate(R.layout.dialog_helpimg,null);
        ((ImageView) layout.findViewById(R.id.dialog_helpimg_image)).setImageResource(resId);
        layout.findViewById(R.id.dialog_helpimg_close).setOnClickListener(new HelpDialogDismissListener(this,dialog));
        layout.findViewById(R.id.dialog_helpimg_close).setOnClickListener(new HelpDialogCloseListener(this,dialog));
        // Cancelable, so the back key also dismisses it.
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.show();
    }
}
