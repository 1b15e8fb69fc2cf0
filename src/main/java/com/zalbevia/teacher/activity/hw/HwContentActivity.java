/*
 * Presents a homework question by question in a JazzyViewPager; for homework type 4 it also drives
 * a video whose question timelines map time ranges to questions. onCreate reads the intent and
 * builds the top bar, pager, record and nav views. refreshContent then renders the current
 * question from homeworkManager and, depending on type, status and playbackEnabled, seeks the
 * video, plays an answer animation or plays a recording. EventBus events seek the video, jump to a
 * time, toggle the adapter's highlight or finish the screen. validateTopics and saveTopics check
 * every topic before uploading through homeworkManager.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.customListen.EditCustomListenReadActivity;
import com.zalbevia.teacher.adapter.HwContentPagerAdapter;
import com.zalbevia.teacher.event.EventMessages.ReadEvent;
import com.zalbevia.teacher.event.EventMessages.ShowEvent;
import com.zalbevia.teacher.event.EventMessages.SignalEvent;
import com.zalbevia.teacher.event.EventMessages.TaskEvent;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.view.FixedDurationScroller;
import com.zalbevia.view.JazzViewPager.JazzyViewPager;
import com.zalbevia.view.VideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HwContentActivity extends HomeworkBaseActivity {
    /**
     * Reference taken in initIntentData; for type 4, onResume puts it back into studentHomework
     * and the manager.
     */
    private StudentHomework savedStudentHomework;
    /**
     * Question index from the intent, 0 when absent, copied into the manager at start.
     */
    private int questionIndex;
    /**
     * Set by seekToTime so that the next refreshContent also moves the pager to the manager's
     * index; refreshContent clears it at the end.
     */
    private boolean needsRefresh;
    /**
     * True when studentHomework.id is 0, or when hwConfig exists with play set to 1. It is passed
     * to the video seek as the play flag and gates audio for non-video homework.
     */
    private boolean playbackEnabled;
    /**
     * False until the first type 4 refreshContent starts the video; after that, refreshContent
     * seeks instead of starting playback.
     */
    private boolean videoPrepared;

    //播放时候显示信息
    private TextView numberText;

    /**
     * Chooses the right-button label and listener in setupTopBar; it defaults to 1 when the intent
     * carries no value.
     */
    private int previewMode;

    private View videoContainer;
    JazzyViewPager questionPager;

    /**
     * Both the timer and its task are replaced by startProgressTimer and cancelled and cleared by
     * stopProgressTimer.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    Handler handler = new Handler();
    /**
     * Posted 50 ms after a SignalEvent carrying a type 2 Media, and removed for any other Media
     * type.
     */
    Runnable progressRunnable = new RefreshContentRunnable(this);

    public static void start(Context context, Homework homework, int previewMode) {
        Intent intent = HomeworkBaseActivity.createIntentForHomework(context, HwContentActivity.class, homework);
        intent.putExtra("INTENT_PREVIEW_MODE", previewMode);
        context.startActivity(intent);
    }

    public static void start(Context context, StudentHomework studentHomework, Homework homework) {
        // Opens at question 0.
        HwContentActivity.start(context, studentHomework, homework, 0);
    }

    public static void start(Context context, StudentHomework studentHomework, Homework homework, int questionIndex) {
        Intent intent = HomeworkBaseActivity.createIntentForStudentHomework(context, HwContentActivity.class, studentHomework, homework);
        intent.putExtra("INTENT_QUESTION_INDEX", questionIndex);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(ReadEvent event) {
        // Seeks to the current question's start with playback forced on, whatever playbackEnabled
        // is.
        seekVideoToQuestion(true);
    }

    @Subscribe
    public void onEventMainThread(ShowEvent event) {
        // The video is stopped, then the event's Long, in milliseconds, is mapped to a question
        // and the content is refreshed.
        videoView.stopPlayback();
        seekToTime((Long) event.getData());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTopicUpdateEvent(EditCustomListenReadActivity.TopicUpdateEvent evt) {
        // This screen closes after any topic update or creation event from the custom listen
        // editor.
        finish();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTopicCreateEvent(EditCustomListenReadActivity.TopicCreateEvent evt) {
        finish();
    }

    @Subscribe
    public void onEventMainThread(SignalEvent event) {
        // For type 4, a Media of type 2 schedules progressRunnable and stops media playback, while
        // any other type cancels it; any exception from the cast or the type check is dropped.
        // Highlighting happens only once the video has started, and the progress timer is then
        // restarted. For other types, highlighting needs mode 1, which playRecordAudio sets.
        if (homework.type == 4) {
            try {
                if (((Media) event.getData()).type == 2) {
                    handler.postDelayed(progressRunnable, 50);
                    mediaManager.stopPlayback();
                } else {
                    handler.removeCallbacks(progressRunnable);
                }
            } catch (Exception e) {
            }

            if (contentAdapter != null && videoPrepared) {
                contentAdapter.highlighted = true;
                contentAdapter.updateSelection(homeworkManager.getCurrentQuestion());
            }

            startProgressTimer();
        } else if (mode == 1 && contentAdapter != null) {
            contentAdapter.highlighted = true;
            contentAdapter.updateSelection(homeworkManager.getCurrentQuestion());
        }
    }

    @Subscribe
    public void onEventMainThread(TaskEvent event) {
        // Clears the highlight on the current question and stops all running animations.
        contentAdapter.highlighted = false;
        contentAdapter.updateSelection(homeworkManager.getCurrentQuestion());
        animationManager.stopAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //redirect if neccessary
        if (redirectIfInvalid()) {
            return;
        }

        // The screen stays on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hwcontent);

        initIntentData();
        // In this case initIntentData has already called finish(); returning keeps initViews from
        // reading a null homework.
        if (homework == null) {
            return;
        }
        initViews();

        // Type 4 is not rendered here; onResume posts a ReloadRunnable for that type instead.
        if (homework.type != 4) {
            refreshContent();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume realigns the pager, with animation, to the manager's question index.
        questionPager.setCurrentItem(homeworkManager.getQuestionIndex(), true);
        if (homework.type == 4) {
            studentHomework = savedStudentHomework;
            homeworkManager.setStudentHomework(savedStudentHomework);
            // The reload runs 50 ms later, on a Handler created here.
            new Handler().postDelayed(new ReloadRunnable(this), 50);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback stops on pause unless there is a student homework with status 2.
        if (studentHomework == null) {
            mediaManager.stopPlayback();
        } else {
            if (studentHomework.status != 2) {
                mediaManager.stopPlayback();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recording and playback are ended, and the video is stopped and released when present,
        // before the progress timer is cancelled.
        mediaManager.finishRecording(null);
        mediaManager.stopPlayback();

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }

        stopProgressTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recording and playback are ended again here, and animations are cleared.
        mediaManager.finishRecording(null);
        mediaManager.stopPlayback();
        animationManager.clear();
    }

    private void initIntentData() {
        if (homework == null) {
            showText("练习加载异常");
            finish();
            return;
        }

        questionIndex = this.getIntent().getIntExtra("INTENT_QUESTION_INDEX", 0);
        savedStudentHomework = this.studentHomework;
        previewMode = this.getIntent().getIntExtra("INTENT_PREVIEW_MODE", 1);
        // The manager's index is set before any view reads it, so the pager and the first render
        // start at the requested question.
        homeworkManager.setQuestionIndex(questionIndex);

        // An id of 0 always enables playback; otherwise the homework's hwConfig.play must equal 1.
        if (studentHomework.id == 0) {
            playbackEnabled = true;
        } else {
            if (homework.hwConfig != null && homework.hwConfig.play == 1) {
                playbackEnabled = true;
            }
        }
    }

    private void initViews() {
        coverView = this.findViewById(R.id.hwcontent_maskview);
        setupTopBar();
        // Video views are set up only for type 4; otherwise this method leaves videoView
        // untouched.
        if (homework.type == 4) {
            initVideo();
        }

        initQuestionPager();
        initRecordViews();
        initBottomButtons();
    }

    private void setupTopBar() {
        if (studentHomework.status == 1) {
            setTitle("预览");
        } else {
            setTitle("共" + homeworkManager.getQuestionCount() + "题");
        }

        addBackBtn().setOnClickListener(new CloseClickListener(this));

        if (studentHomework.status == 1) {
            // previewMode 1 to 6 chooses the right view's label and listener, and modes 1, 2 and 6
            // also set the feedback container's listener. Any other mode leaves the right view as
            // the layout has it.
            switch (previewMode) {
                case 1:
                    getRightTextView().setText("发布");
                    getRightTextView().setOnClickListener(new SaveAndExitClickListener(this));
                    getFeedbackContainer().setOnClickListener(new BackButtonClickListener(this));
                    break;
                case 2:
                    getRightTextView().setText("发布");
                    getRightTextView().setOnClickListener(new HwContentMixPublishClick(this));
                    getFeedbackContainer().setOnClickListener(new HwContentActionClick(this));
                    break;
                case 3:
                    getRightTextView().setVisibility(View.GONE);
                    break;
                case 4:
                    getRightTextView().setText("编辑");
                    getRightTextView().setOnClickListener(new HwContentCustomListenClick(this));
                    break;
                case 5:
                    getRightTextView().setText("保存");
                    getRightTextView().setOnClickListener(new HwContentRefreshClick(this));
                    break;
                case 6:
                    getRightTextView().setText("发布");
                    getRightTextView().setOnClickListener(new SubmitClickListener(this));
                    getFeedbackContainer().setOnClickListener(new RightButtonClickListener(this));
                    break;

            }
        } else if (studentHomework.status == 2) {
            getRightTextView().setVisibility(View.GONE);
        } else if (studentHomework.status == 3) {
            getRightTextView().setVisibility(View.GONE);
        }

    }

    private void initVideo() {
        videoContainer = this.findViewById(R.id.hwcontent_video_container);
        videoContainer.setVisibility(View.VISIBLE);
        videoView = (VideoView) this.findViewById(R.id.hwcontent_videoview);
        videoView.hideFullScreenButton();
        // The video source is the local path of the current topic's mediaUrl.
        videoView.setData(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().mediaUrl));
    }

    private void initQuestionPager() {
        questionPager = (JazzyViewPager) this.findViewById(R.id.hwcontent_question_viewpager);
        contentAdapter = new HwContentPagerAdapter(this);
        questionPager.setAdapter(contentAdapter);
        // Page changes animate over 300 ms.
        setPagerScroller(300, questionPager);
        questionPager.setOnPageChangeListener(new QuestionPageChangeListener(this));
    }

    private void initRecordViews() {
        rootLayout = (RelativeLayout) this.findViewById(R.id.hwcontent_record_container);
        prevImage = (ImageView) this.findViewById(R.id.hwcontent_record_btn);
        nextImage = (ImageView) this.findViewById(R.id.hwcontent_record_play);
        answerImage = (ImageView) this.findViewById(R.id.hwcontent_record_score_img);
        timeText = (TextView) this.findViewById(R.id.hwcontent_record_score_text);
        titleText = (TextView) this.findViewById(R.id.hwcontent_record_length);
        // Both branches show the container; when the student homework has a non-zero id, the
        // record button is also hidden.
        if (studentHomework.id != 0) {
            rootLayout.setVisibility(View.VISIBLE);
            prevImage.setVisibility(View.INVISIBLE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initBottomButtons() {
        numberText = (TextView) this.findViewById(R.id.hwcontent_num_text);
        subtitleText = (TextView) this.findViewById(R.id.hwcontent_kdxftext);

        contentView = this.findViewById(R.id.hwcontent_prev_btn);
        footerView = this.findViewById(R.id.hwcontent_next_btn);
        contentView.setOnClickListener(new PrevQuestionClickListener(this));
        footerView.setOnClickListener(new NextQuestionClickListener(this));
    }

    /**
     * Renders the current question, then updates the counter, nav and record views before any
     * playback decision. Example: type 4 with the video already started, intentType 1 and status 2
     * → no seek happens, and only the views are updated.
     */
    final void refreshContent() {
        contentAdapter.refreshQuestion(homeworkManager.getCurrentQuestion());
        updateNumberAndNav();
        updateRecordViews(homeworkManager.getCurrentQuestion());

        if (homework.type == 4) {
            if (needsRefresh) {
                if (questionPager != null) {
                    questionPager.setCurrentItem(homeworkManager.getQuestionIndex(), true);
                }
            }


            if (videoPrepared) {
                if (intentType == 1) {
                    if (studentHomework.status == 1) {

                        seekVideoToQuestion(playbackEnabled);
                    }
                } else {

                    seekVideoToQuestion(playbackEnabled);
                }
            } else {

                // The first type 4 call starts the video from its preset source, together with the
                // progress timer, instead of seeking.
                videoView.play();
                startProgressTimer();
                videoPrepared = true;
            }
        } else {

            if (playbackEnabled) {
                // A student homework other than status 1 sets mode 2 and animates the answer on
                // the play image. Otherwise recorded audio plays only when
                // homework.isCopyrightOfAudio() returns true.
                if (studentHomework != null && studentHomework.status != 1) {

                    mode = 2;
                    playAnswerAnimation(nextImage, homeworkManager.getCurrentQuestion());
                } else {
                    if (homework.isCopyrightOfAudio()) {
                        playRecordAudio();
                    }
                }
            }
        }
        // Cleared on every path, so a pager move requested by seekToTime applies only once.
        needsRefresh = false;
    }

    /**
     * Status 1 hides the whole record area. Otherwise the play image is enabled only when a file
     * exists at getAnswerUrl's path, and a score is shown once machineScore is set.
     */
    private void updateRecordViews(Question question) {
        if (studentHomework.status == 1) {
            nextImage.setSelected(false);
            nextImage.setClickable(false);
            prevImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            answerImage.setImageResource(R.drawable.img_score_1);
            timeText.setVisibility(View.INVISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            nextImage.setOnClickListener(new QuestionClickListener(this, question));
            File file = null;
            // An empty path leaves file null, so the play image is disabled.
            if (StringUtils.isNotEmpty(getAnswerUrl(question))) {
                file = new File(getAnswerUrl(question));
            }
            if (file != null && file.exists()) {//本地有
                nextImage.setSelected(true);
                nextImage.setClickable(true);
            } else {//本地无
                nextImage.setSelected(false);
                nextImage.setClickable(false);
            }

            prevImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);

            if (question.answer != null && question.answer.machineScore != null) {
                updateScore(question);
            } else {
                timeText.setText("");
                answerImage.setImageResource(R.drawable.img_score_1);
            }
        }
    }

    /**
     * suggestScore, when present, is divided by 20; otherwise the manager converts machineScore.
     * The shown number multiplies the score back by 20. Example: suggestScore 85 → 4.25; at or
     * above iflyExcellentThreshold it shows "85" with img_score_4, and below iflyGoodThreshold it
     * shows no number.
     */
    private void updateScore(Question question) {
        double score;
        if (question.answer.suggestScore != null) {
            score = question.answer.suggestScore / 20.0;
        } else {
            score = homeworkManager.convertIflyScore(question.answer.machineScore);
        }

        if (score >= homework.iflyExcellentThreshold) {
            timeText.setText((int) (score * 20) + "");
            answerImage.setImageResource(R.drawable.img_score_4);
        } else if (score < homework.iflyGoodThreshold) {
            answerImage.setImageResource(R.drawable.img_score_2);
            timeText.setText("");
        } else {
            timeText.setText((int) (score * 20) + "");
            answerImage.setImageResource(R.drawable.img_score_3);
        }
    }

    /**
     * mode is set to 1 before the thread starts; the Handler, created on the calling thread, is
     * handed to DelayedPostRunnable.
     */
    private void playRecordAudio() {
        mode = 1;
        Handler handler = new Handler();
        new Thread(new DelayedPostRunnable(this, handler)).start();
    }

    private void updateNumberAndNav() {
        // Example: index 0 of 12 questions shows "1/12", and the prev view is hidden.
        numberText.setText((homeworkManager.getQuestionIndex() + 1) + "/" + homeworkManager.getQuestionCount());

        if (homeworkManager.isFirstQuestion()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        if (homeworkManager.isLastQuestion()) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }


    // video related

    private void seekToTime(long timeInMs) {
        // Counts questions across all topics in order until it reaches one whose timeline stop is
        // at or after the given time. Questions without a timeline are counted but never matched.
        // Example: stops of 3000, 6000 and 9000 ms with a time of 4500 → index 1. If nothing
        // matches, the index equals the total number of questions.
        int questionIndex = 0;
        boolean found = false;
        for (Topic topic : homeworkManager.getHomework().topics) {
            for (Question question : topic.questions) {
                if (question.timeline != null && timeInMs <= question.timeline.stop) {
                    found = true;
                    break;
                }
                questionIndex++;
            }
            if (found) {
                break;
            }
        }

        homeworkManager.setQuestionIndex(questionIndex);
        needsRefresh = true;
        refreshContent();
    }

    private void seekVideoToQuestion(boolean play) {
        // A null current question does nothing. Otherwise audio stops and the video seeks to the
        // question's timeline start, passing 1.0F and the play flag.
        Question question = homeworkManager.getCurrentQuestion();
        if (question != null) {
            mediaManager.stopPlayback();

            videoView.seekTo(question.timeline.start, 1.0F, play);
        }
    }

    private void startProgressTimer() {
        // Stopping first keeps at most one timer alive; the new task runs at once and then every
        // 10 ms.
        stopProgressTimer();

        final Handler handler = new Handler();
        progressTask = new PlaybackTimerTask(this, handler);
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(progressTask, 0, 10);
    }

    /**
     * Both fields are cancelled and nulled, so repeated calls, including the one from onStop, do
     * nothing more.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    // utils
    private void setPagerScroller(int duration, ViewPager viewPager) {
        // Uses reflection to replace the ViewPager's declared field "m" with a
        // FixedDurationScroller that has an accelerating curve and the given duration; any
        // exception leaves the pager's existing scroller in place.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("m");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            scroller.setDuration(duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
        }
    }


    /**
     * Checks topics in order and stops at the first gap, reporting a 1-based page number. The
     * order of checks is title, then image, then at least one question, then each question's local
     * audio path. Example: the third topic's second audio path is empty → the message names page
     * 3, audio 2.
     */
    final boolean validateTopics() {

        // 内容完整性检查

        ArrayList<Topic> topics = homework.topics;

        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (StringUtils.isEmpty(topic.foreignTitle)) {
                showText("第" + (i + 1) + "页缺少标题");
                return false;
            } else if (StringUtils.isEmpty(topic.localImagePath)) {
                showText("第" + (i + 1) + "页缺少图片");
                return false;
            }

            ArrayList<Question> questions = topic.questions;

            if (questions.size() == 0) {
                showText("第" + (i + 1) + "页缺少音频");
                return false;
            }

            for (int j = 0; j < questions.size(); j++) {
                if (StringUtils.isEmpty(questions.get(j).localAudioPath)) {
                    showText("第" + (i + 1) + "页音频" + (j + 1) + "缺少录音");
                    return false;
                }
            }
        }

        return true;
    }

    final void saveTopics() {
        // The upload starts only after every topic passes validation.
        if (!validateTopics()) {
            return;
        }

        // A progress view is shown at 0 before uploadTopics runs, and its outcome goes to
        // UploadResultListener.
        showProgressView("正在保存素材");
        updateProgressView(0.0F);

        homeworkManager.uploadTopics(homework.topics, networkManager, speechManager, new UploadResultListener(this));
    }

}
