/*
 * Runs the teacher's grading screen for one student's homework, one question at a time. The
 * manager's question cursor is the shared state. readIntent seeks it, and the pager, the score
 * ruler, the voice-comment controls, the mark toggle and the textbook picture all read the current
 * question from it. Listener objects built in initViews receive this activity and call its
 * package-private final methods. Setup is split in two: onCreate builds views, and the first
 * window focus selects the starting page or starts auto-play. During auto-play, each TaskEvent
 * either schedules the next step after one second or ends auto-play on the last question.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.MarkPagerAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.view.RulerView;
import com.zalbevia.view.ScrollableViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作业批改
 */
public class HwMarkActivity extends HomeworkBaseActivity {

    /**
     * Extra keys written by start and read back by readIntent.
     */
    private static final String INTENT_QUESTION_INDEX = "INTENT_QUESTION_INDEX";
    private static final String INTENT_AUTOPLAY_START = "INTENT_AUTOPLAY_START";
    /**
     * Starting global question index. It defaults to 0 and is passed to
     * homeworkManager.seekToQuestion before any view reads the current question.
     */
    private int questionIndex;
    private boolean autoPlayStart;
    private boolean initPending; //set to true in readIntent, cleared on the first window focus.

    ScrollableViewPager viewPager;         //main viewPager
    private MarkPagerAdapter pagerAdapter;     //viewPager adapter

    private RulerView rulerView;
    private TextView rulerMask;

    private TextView recordText;
    private ImageView playingImg;
    private TextView audioTimeText;
    private TextView recordBtn;
    private TextView resetBtn;
    View recordView;

    //自动播放按钮
    private TextView autoPlayBtn;
    /**
     * While true, onPause calls stopAutoPlay instead of only stopping playback, and each TaskEvent
     * either advances or ends auto-play.
     */
    boolean autoPlaying; //是否自动播放中
    /**
     * finishRecording only processes a recording while this is true and clears it first, so a
     * repeated call processes the recording once.
     */
    boolean isRecording;
    boolean isLoading;

    //显示试题图片
    private TextView pictureToggleBtn;
    /**
     * When true, refreshQuestion also calls loadPicture, so the picture follows question changes.
     */
    boolean showingPicture; //是否显示图片中
    private View coverView2; //自动播放时显示的遮罩层
    //图片相关view
    private View bookImgLayout;
    RelativeLayout bookImgContainer;
    View bookImgFrameLayout;
    ImageView bookImg;
    /**
     * Captured from bookImg before the container is emptied, so bookImg is re-added with the same
     * layout params.
     */
    private RelativeLayout.LayoutParams imageLayoutParams; //设置图片ratio的params

    //标记相关view
    private ImageView markImg;
    private TextView markText;

    /**
     * Created on the main thread with the activity, so the delayed auto-play step posted here runs
     * on the UI thread.
     */
    Handler handler = new Handler();

    private View preBtn;
    private View nextBtn;


    /**
     * -1 means no picture is loaded yet. It is compared with the current topic index, so moving
     * between questions of the same topic does not reload the image.
     */
    private int loadedQuestionIndex = -1; //已加载图片对应的索引
    /**
     * Overlay mark views keyed by question id. They are cleared together with the container in
     * loadLayoutPicture. updateMarkImages shows only the entry whose key matches the current
     * question id.
     */
    Map<Integer, ImageView> markImageViews = new HashMap<Integer, ImageView>();

    /**
     * Defaults to the first question with auto-play on.
     */
    public static void start(Context context, StudentHomework studentHomework, Homework homework) {
        start(context, studentHomework, homework, 0, true);
    }

    /**
     * Both extras are consumed in readIntent. Any earlier extras come from
     * createIntentForStudentHomework.
     */
    public static void start(Context context, StudentHomework studentHomework, Homework homework, int questionIndex, boolean autoPlayStart) {
        Intent intent = createIntentForStudentHomework(context, HwMarkActivity.class, studentHomework, homework);
        intent.putExtra(INTENT_QUESTION_INDEX, questionIndex);
        intent.putExtra(INTENT_AUTOPLAY_START, autoPlayStart);
        context.startActivity(intent);
    }

    /**
     * Handles the TaskEvent: any score display is switched off and the question redrawn, running
     * animations are stopped, and during auto-play the next step is scheduled or auto-play is
     * ended.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent taskEvent) {
        if (pagerAdapter.showScores){
            pagerAdapter.showScores = false;
            pagerAdapter.refreshQuestion(homeworkManager.getCurrentQuestion());
        }

        animationManager.stopAll();

        if (autoPlaying) {

            if (homeworkManager.isLastQuestion()) {
                //stop autoPlaying.
                autoPlaying = false;
                //refresh view
                autoPlayBtn.setText("自动播放");
                // Resets the button to the same state as stopAutoPlay, but leaves mediaManager
                // untouched.
                autoPlayBtn.setCompoundDrawablesWithIntrinsicBounds(null, android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_judgeaudio_n), null, null);
                coverView2.setVisibility(View.GONE);
            } else {
                // Each auto-play step is posted one second after the event, so questions do not
                // follow each other without a pause.
                handler.postDelayed(new DelayedMarkRunnable(this), 1000);
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When redirectIfInvalid returns true, no layout or view is set up. Every later method
        // here assumes the views exist.
        if (redirectIfInvalid()) return;
        setContentView(R.layout.activity_hw_mark);
        // readIntent must run first, because it moves the manager cursor and sets initPending for
        // the first focus gain.
        readIntent();
        initViews();
    }

    /**
     * The starting display is done once, at the first focus gain after readIntent. For example,
     * questionIndex 3 without auto-play only calls setCurrentItem(3), whereas index 0 calls
     * refreshQuestion directly.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && initPending) {
            initPending = false;

            if (autoPlayStart) {
                refreshQuestion(); //init viewpager from position 0
                startAutoPlay();
            } else if (questionIndex != 0) {
                viewPager.setCurrentItem(questionIndex);
            } else {
                refreshQuestion(); //init viewpager from position 0
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // stopAutoPlay already stops playback, so only one of the two branches is needed.
        if (autoPlaying) {
            stopAutoPlay();
        } else {
            mediaManager.stopPlayback();
        }
    }


    /**
     * Back goes through stopAndFinish, so auto-play state and audio are stopped before the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        stopAndFinish();
    }

    /**
     * Missing extras give question 0 and no auto-play.
     */
    private void readIntent() {
        questionIndex = getIntent().getIntExtra(INTENT_QUESTION_INDEX, 0);
        autoPlayStart = getIntent().getBooleanExtra(INTENT_AUTOPLAY_START, false);
        //把questionIndex传到manager中
        homeworkManager.seekToQuestion(questionIndex);
        initPending = true;
    }

    private void initViews() {

        addBackBtn().setOnClickListener(new HwMarkFinishClick(this));

        //show picture logic
        findViewById(R.id.header_rightLayout).setVisibility(View.VISIBLE);
        pictureToggleBtn = (TextView) findViewById(R.id.header_rightLayout_tv1);
        autoPlayBtn = (TextView) findViewById(R.id.header_rightLayout_tv2);

        byte type = homeworkManager.getHomework().type;
        if (type == 6 || type == 1 || type == 10) {

            if(homework.isCopyrightOfImage()){
                pictureToggleBtn.setVisibility(View.VISIBLE);
            }else {
                pictureToggleBtn.setVisibility(View.GONE);
            }
        } else {
            pictureToggleBtn.setVisibility(View.GONE);
        }
        pictureToggleBtn.setOnClickListener(new HwMarkTogglePictureClick(this));
        autoPlayBtn.setOnClickListener(new HwMarkToggleAutoPlayClick(this));

        //init viewPager
        viewPager = (ScrollableViewPager) findViewById(R.id.hw_mark_viewPager);
        pagerAdapter = new MarkPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        //listen for page changes
        viewPager.addOnPageChangeListener(new HwMarkPageListener(this));

        //init rulerview scores
        rulerView = (RulerView) findViewById(R.id.hw_mark_rulerView);
        rulerMask = (TextView) findViewById(R.id.hw_mark_rulerMask);
        // Scores range from 0 to 100.
        rulerView.setMinScale(0);
        rulerView.setMaxScale(100);

        //已批改
        if (studentHomework.status == 3) {
            rulerView.setNeedDrawPointer(false);
            rulerMask.setVisibility(View.VISIBLE);
        }

        rulerView.setOnChooseResulterListener(new HwMarkScoreListener(this));

        //recordView
        recordText = (TextView) findViewById(R.id.hw_mark_record_textview);
        playingImg = (ImageView) findViewById(R.id.hw_mark_playing_img);
        audioTimeText = (TextView) findViewById(R.id.recordView_audioTime);
        recordBtn = (TextView) findViewById(R.id.hw_mark_record_btn);
        resetBtn = (TextView) findViewById(R.id.recordView_resetBtn);

        recordText.setOnClickListener(new HwMarkPlayRecordClick(this));
        // Recording is driven by touch events, through a touch listener rather than a click
        // listener.
        recordBtn.setOnTouchListener(new HwMarkTouchRecorder(this));
        resetBtn.setOnClickListener(new HwMarkDeleteRecordClick(this));

        //hide recordBtn when mark
        if (studentHomework.status == 3) {
            recordBtn.setVisibility(View.GONE);
            resetBtn.setVisibility(View.GONE);
        }

        //标记本题
        markImg = (ImageView) findViewById(R.id.hw_mark_markImg);
        markText = (TextView) findViewById(R.id.hw_mark_markText);
        markImg.setOnClickListener(new MarkStatusClickListener(this));

        //prebtn
        preBtn = findViewById(R.id.hw_mark_preBtn);
        nextBtn = findViewById(R.id.hw_mark_nextBtn);
        preBtn.setOnClickListener(new MarkPrevClickListener(this));
        nextBtn.setOnClickListener(new MarkNextClickListener(this));

        //book img
        bookImgLayout = findViewById(R.id.hw_mark_bookImgLayout);
        bookImgFrameLayout = findViewById(R.id.hw_mark_bookImgFrameLayout);
        bookImgContainer = (RelativeLayout) findViewById(R.id.hw_mark_bookImgContainer);
        bookImg = (ImageView) findViewById(R.id.hw_mark_bookImg);
        bookImgLayout.setOnClickListener(new HwMarkHandleClick(this));

        recordView = findViewById(R.id.recordview);
        coverView2 = findViewById(R.id.coverView);


    }

    /**
     * Does nothing when the current topic has no image URL, and showingPicture then stays false.
     */
    final
    void showPicture() {
        if (!StringUtils.isEmpty(homeworkManager.getCurrentTopic().imgUrl)) {
            showingPicture = true;
            bookImgLayout.setVisibility(View.VISIBLE);
            //refresh view
            pictureToggleBtn.setText("关闭图片");
            pictureToggleBtn.setCompoundDrawablesWithIntrinsicBounds(null, android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_picture_s), null, null);

            loadPicture();
        }
    }

    final
    void hidePicture() {
        showingPicture = false;
        bookImgLayout.setVisibility(View.GONE);
        //refresh view
        pictureToggleBtn.setText("教材图片");
        pictureToggleBtn.setCompoundDrawablesWithIntrinsicBounds(null, android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_picture_n), null, null);
    }

    /**
     * For non-layout homework a single image is loaded, and only when the topic index changed.
     * Layout homework (type 6) rebuilds the overlay on a topic change. Otherwise it only switches
     * which mark view is visible, for example when moving between two questions of the same topic.
     */
    private void loadPicture() {
        //因为有时候题目的图片可能不同，需要重新load
        final Topic topic = homeworkManager.getCurrentTopic();
        final int qIndex = homeworkManager.getCurrentTopicIndex();

        if (homeworkManager.getHomework().type != 6) { //非layout作业

            if (loadedQuestionIndex != qIndex) {
                //update the index and refreshImage
                loadedQuestionIndex = qIndex;
                ImageManager.getInstance(this).loadImageWithListenerNoKey(this, GlobalSettings.getDownloadPath(topic.imgUrl), bookImg, new HwMarkImageSizeListener(this));
            }
        } else {
            if (loadedQuestionIndex != qIndex) {
                //update the index and refreshImage
                loadedQuestionIndex = qIndex;
                loadLayoutPicture();
            } else { //only refresh mark images
                updateMarkImages();
            }
        }
    }

    /**
     * Removes every child of the container and then re-adds bookImg, so the previous topic's
     * overlay views are dropped. markImageViews is cleared to match.
     */
    private void loadLayoutPicture() {

        final Topic topic = homeworkManager.getCurrentTopic();

        imageLayoutParams = (RelativeLayout.LayoutParams) bookImg.getLayoutParams();
        bookImgContainer.removeAllViews();
        markImageViews.clear();
        bookImgContainer.addView(bookImg, imageLayoutParams);

        // The listener receives the topic, so overlay work done after loading relates to the topic
        // that was current when loading began.
        ImageManager.getInstance(this).loadImageWithListenerNoKey(this, GlobalSettings.getDownloadPath(topic.imgUrl), bookImg, new HwMarkClickReadOverlayListener(this, topic));

    }

    //update markImage visibility based on current question's id
    final
    void updateMarkImages() {
        final Question currentQuestion = homeworkManager.getCurrentQuestion();
        for (Map.Entry<Integer, ImageView> entry : markImageViews.entrySet()) {
            if (entry.getValue() != null) {
                if (entry.getKey() != currentQuestion.id) {
                    entry.getValue().setSelected(false);
                    entry.getValue().setVisibility(View.GONE);
                } else {
                    entry.getValue().setSelected(true);
                    entry.getValue().setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Manual playback is stopped first, so auto-play does not overlap a voice comment that is
     * already playing.
     */
    final
    void startAutoPlay() {
        //停止播放
        mediaManager.stopPlayback();
        autoPlaying = true;
        autoPlayBtn.setText("停止播放");
        autoPlayBtn.setCompoundDrawablesWithIntrinsicBounds(null, android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_judgeaudio_s), null, null);
        coverView2.setVisibility(View.VISIBLE);

        //刷新即可播放。
        pagerAdapter.refreshCurrent();
    }

    /**
     * Used by onPause, back and the auto-play toggle. It resets the button, stops audio and hides
     * the cover.
     */
    final
    void stopAutoPlay() {
        autoPlaying = false;
        autoPlayBtn.setText("自动播放");
        autoPlayBtn.setCompoundDrawablesWithIntrinsicBounds(null, android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_judgeaudio_n), null, null);

        //停止音频播放
        mediaManager.stopPlayback();
        coverView2.setVisibility(View.GONE);
    }

    final
    void stopAndFinish(){
        stopAutoPlay();
        finish();        
    }

    /**
     * Redraws everything that depends on the current question. The title is 1-based, so global
     * index 4 of 12 questions shows "5/12".
     */
    final
    void refreshQuestion() {
        Question currentQuestion = homeworkManager.getCurrentQuestion();

        //head
        this.setTitle(homeworkManager.getGlobalQuestionIndex() + 1 + "/" + homeworkManager.getQuestionCount());

        //refresh markState
        refreshMarkState();

        //record
        refreshRecordState();

        //ruler
        if (currentQuestion.answer.score != null) {
            // A saved score moves the ruler to that score and makes the mask transparent. With no
            // score the ruler sits at 90 under a white mask reading "暂无教师评分".
            rulerView.setHasMove(true);
            rulerView.scrollToScale(currentQuestion.answer.score);
            rulerMask.setText("");
            rulerMask.setBackgroundResource(R.color.full_trans);
        } else {
            rulerView.setHasMove(false);
            rulerView.scrollToScale(90);
            rulerMask.setText("暂无教师评分");
            rulerMask.setBackgroundResource(R.color.white);
        }
        rulerView.postInvalidate();

        //prev
        if (homeworkManager.isFirstQuestion()) {
            preBtn.setVisibility(View.GONE);
        } else {
            preBtn.setVisibility(View.VISIBLE);
        }

        //next
        if (homeworkManager.isLastQuestion()) {
            nextBtn.setVisibility(View.GONE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
        }

        //刷新试题内容会重新播放
        pagerAdapter.refreshCurrent();

        //执行图片相关操作
        if (showingPicture) {
            loadPicture();
        }

    }

    /**
     * Whether the file at getRecordPath exists decides everything here. The duration is
     * milliseconds divided by 1000 with two decimals, for example 2350 ms becomes "2.35 s".
     */
    final
    void refreshRecordState() {
        File file = new File(getRecordPath());
        if (file.exists()) {
            recordText.setText("");
            playingImg.setVisibility(View.VISIBLE);
            audioTimeText.setText(String.format("%.2f s", ((double) AudioPlayerManager.getAudioLength(getRecordPath()) / 1000)));
            //only show reset in hw, status <> marked
            if (studentHomework.status != 3) {
                recordBtn.setVisibility(View.GONE);
                resetBtn.setVisibility(View.VISIBLE);
            }
            // The question's comment flag follows the file's presence.
            homeworkManager.getCurrentQuestion().nativeIsCommented = true;
        } else {
            recordText.setText("暂无录音");
            playingImg.setVisibility(View.GONE);
            audioTimeText.setText("");

            //only show record in hw, status <> marked
            if (studentHomework.status != 3) {
                recordBtn.setVisibility(View.VISIBLE);
                resetBtn.setVisibility(View.GONE);
            }

            //clear comment flag and remote url
            homeworkManager.getCurrentQuestion().nativeIsCommented = false;
            // With no local file, the remote comment URL is cleared as well as the flag.
            homeworkManager.getCurrentQuestion().answer.commentUrl = null;
        }
    }

    /**
     * The count covers every question in the homework that has a non-empty markTypes list, so with
     * 3 marked questions the label reads "取消标记(3)" or "标记此题(3)".
     */
    private void refreshMarkState() {

        int topicMarked = 0;
        //count marked questions
        for (Question q : homeworkManager.getAllQuestions()) {
            if ((q.markTypes != null) && (q.markTypes.size() > 0)) {
                topicMarked++;
            }
        }

        //refresh note text
        Question currentQuestion = homeworkManager.getCurrentQuestion();
        //mark
        //normal mark hw logic, status <> marked
        if (studentHomework.status != 3) {
            if ((currentQuestion.markTypes != null) && (currentQuestion.markTypes.size() > 0)) {
                markImg.setSelected(true);
                markText.setText("取消标记(" + topicMarked + ")");
            } else {
                markImg.setSelected(false);
                markText.setText("标记此题(" + topicMarked + ")");
            }
        } else { // mark hw status == marked

            markText.setText("已标记(" + topicMarked + ")");

            //hide imgVIEW
            if ((currentQuestion.markTypes != null) && (currentQuestion.markTypes.size() > 0)) {
                markImg.setVisibility(View.VISIBLE);
                markImg.setImageResource(R.drawable.ic_marked);
            } else {
                markImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    final
    void requestRecordPermission(){
        // Whatever follows the permission request is handled by HwMarkPermissionListener.
        getRecordAudioPermission(new HwMarkPermissionListener(this));
    }

    final
    void finishRecording(){
        // The loading overlay, timer stop and view hiding happen before the recording is
        // finalized. HwMarkLoadCallback handles the result.
        if(isRecording){
            isRecording = false;
            showLoading("正在处理录音", STYLE_TRANSPARENT);
            stopMicTimerTask();
            recordView.setVisibility(View.GONE);
            // Posts a CreateEvent. HwMixActivity handles that event by clearing its current
            // question and re-enabling fragment editing.
            EventBusManager.getInstance().post(new EventMessages.CreateEvent());
            VoiceRecordManager.getInstance(this).finishRecording(getRecordPath(), new HwMarkLoadCallback(this));
        }
    }

    /**
     * Plays nothing when no recording file exists for the current question.
     */
    final
    void playRecord() {
        File file = new File(getRecordPath());
        if (file.exists()) {
            mediaManager.playFile(getRecordPath());
            animationManager.playFrameAnimation(playingImg, R.drawable.ic_voice_message_in, R.drawable.cmt_audio_play);
        }
    }


    /**
     * Status 3 reads the local copy of the question's remote comment URL. It returns the initial
     * empty value when the answer or the URL is missing. Any other status uses the manager's local
     * comment path for the current question.
     */
    final String getRecordPath() {
        String tmpPath = "";
        if (studentHomework.status == 3) {
            Question question = homeworkManager.getCurrentQuestion();
            if ((question.answer != null) && StringUtils.isNotEmpty(question.answer.commentUrl)) {
                tmpPath = homeworkManager.toLocalPath(homeworkManager.getCurrentQuestion().answer.commentUrl);
            }
        } else {
            tmpPath = homeworkManager.getAnswerCommentAudioPath(homeworkManager.getCurrentQuestion());
        }
        return tmpPath;
    }

    final
    void toggleMark() {
        Question currentQuestion = homeworkManager.getCurrentQuestion();
        if (currentQuestion.answer != null) {
            if ((currentQuestion.markTypes != null) && (currentQuestion.markTypes.size() > 0)) {
                currentQuestion.markTypes.clear();
            } else {
                if (currentQuestion.markTypes == null) {
                    currentQuestion.markTypes = new ArrayList<Byte>();
                }
                currentQuestion.markTypes.add((byte) 1);
            }
            refreshMarkState();
        }
    }
}
