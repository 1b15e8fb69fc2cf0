/*
 * Runs the screen for a mixed homework, where the pager holds one HwMixFragment per topic and the
 * manager's cursor selects the topic and question. onCreate saves the manager state before
 * anything moves the cursor, and exitActivity restores it, so the screen that opened this one
 * finds the cursor where it left it. Bus events coordinate this screen with the fragment.
 * ChangeEvent and CreateEvent lock or unlock editing, SignalEvent makes one medium play at a time
 * by stopping audio or pausing videos, and TaskEvent redraws after audio. showAnswer fills an
 * overlay with the correct choices and the explanation.
 */
package com.zalbevia.teacher.activity.hw;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.hwmix.HwMixPagerAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.HwMixFragment;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.view.ScrollableViewPager;
import com.zalbevia.view.VideoView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合作业
 */
public class HwMixActivity extends HomeworkBaseActivity {
    private static final String TAG = "HwMixActivity";

    /**
     * Extra keys read in initFields. A missing IS_PUBLISHED extra counts as unpublished.
     */
    private static final String INTENT_QUESTION_INDEX = "INTENT_QUESTION_INDEX";
    private static final String IS_PUBLISHED = "IS_PUBLISHED";

    private int questionIndex;
    private boolean isPublished;

    public ScrollableViewPager viewPager;
    LayoutInflater layoutInflater;
    HwMixFragment currentFragment;
    public Handler handler;

    private HwMixPagerAdapter pagerAdapter;

    public boolean isReady, isResumed, isLoading;
    /**
     * Cleared when an audio SignalEvent stops playback. While it is true, a TaskEvent refreshes
     * the current fragment's questions.
     */
    public boolean audioPlaying;
    /** Voice answer state, shared by the question adapter's touch and permission listeners. */
    public boolean canRecord, isRecordPressed, isRecordMoved, isSelectionAudioPlaying;
    /** Set by HwMixFragment.setEditable while editing is off; topic audio clicks are ignored then. */
    public boolean interactionDisabled;

    View answerContainer;
    private TextView answerRightText, answerAnalysisText;
    private ImageView answerCloseBtn;

    View confirmBtn;
    public View recordView;

    /**
     * Collected video views. SignalEvents pause them, and onStop pauses and releases each of them.
     */
    public List<VideoView> videoViews;

    /**
     * The event data must be a Question. It becomes the current question and the fragment is
     * locked. A wrong payload type is caught and logged, and editability then stays unchanged.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ChangeEvent changeEvent) {
        try {
            currentQuestion = (Question) changeEvent.getData();
            Log.d(TAG, "cur question id:" + currentQuestion.id);
            setFragmentEditable(false);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());

        }
    }

    /**
     * Clears the current question and unlocks the fragment, for example after HwMarkActivity posts
     * this event when a recording finishes.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.CreateEvent createEvent) {
        currentQuestion = null;
        setFragmentEditable(true);

    }

    /**
     * A type 1 medium pauses every video. Any other type stops the current audio and pauses every
     * video except the one carried by the event. Exceptions are swallowed, so a malformed payload
     * is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent signalEvent) {
        try {
            Media media = (Media) signalEvent.getData();
            if (media.type == 1) {
                if (videoViews.size() > 0) {
                    for (VideoView videoView : videoViews) {
                        videoView.pause();
                    }
                }
            } else { //音频：停止当前播放，并暂停其他视频
                mediaManager.stopPlayback();
                audioPlaying = false;

                if (videoViews.size() > 0) {
                    for (VideoView videoView : videoViews) {
                        //如果不是传入的视频，则暂停掉
                        if (!videoView.equals(media.videoView)) {
                            videoView.pause();
                        }
                    }
                }

            }
        } catch (Exception e) {

        }

    }

    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent taskEvent) {
        animationManager.stopAll();
        if (audioPlaying) {
            currentFragment.refreshQuestions();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfInvalid()) return;
        // Taken before this screen moves the cursor, for exitActivity to restore.
        homeworkManager.saveState();
        setContentView(R.layout.activity_hwmix);

        initFields();
        initViews();

        // Index 0 leaves the cursor where saveState found it. Otherwise the pager moves to the
        // topic that holds that question, which is the manager's topic index after the seek.
        if (questionIndex != 0) {
            //把questionIndex传到manager中
            homeworkManager.seekToQuestion(questionIndex);
            //切换到目标题目界面
            viewPager.setCurrentItem(homeworkManager.getCurrentTopicIndex());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoViews != null) {
            for (VideoView videoView : videoViews) {
                videoView.pause();
                videoView.release();
            }
        }

        // While an answer is being recorded, stopping the screen finalizes the recording into the
        // temporary path for that topic and question.
        if (isAnswerShown) {
            Question question = homeworkManager.getCurrentQuestion();
            VoiceRecordManager.getInstance(this).finishRecording(homeworkManager.getTempAudioPath(question.topicId, question.id), new HwMixLoadCallback(this));
        }

        mediaManager.stopPlayback();
        animationManager.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hasKeyDown;
        // Back always goes through exitActivity, so playback stops and the saved cursor is
        // restored. Other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            hasKeyDown = false;
        } else {
            hasKeyDown = super.onKeyDown(keyCode, event);
        }
        return hasKeyDown;
    }

    /**
     * Restoring the state saved in onCreate undoes any cursor movement made on this screen.
     */
    final
    void exitActivity(){
        mediaManager.stopPlayback();
        homeworkManager.restoreState(homeworkManager.getSavedState());
        finish();
    }

    private void initFields() {
        layoutInflater = LayoutInflater.from(this);

        handler = new Handler();
        questionIndex = getIntent().getIntExtra(INTENT_QUESTION_INDEX, 0);
        isPublished = getIntent().getBooleanExtra(IS_PUBLISHED, false);

        //视频list
        videoViews = new ArrayList<VideoView>();
    }

    private void initViews() {
        recordView = findViewById(R.id.recordview);

        initTitleBar();
        initViewPager();
        initButtons();
        initAnswerViews();
        initCurrentFragment();

    }

    /**
     * The title shows the question count. With status 1 the publish action appears only while
     * unpublished. Statuses 2 and 3 hide it, and any other status leaves the view as the layout
     * defines it.
     */
    private void initTitleBar() {
        addBackBtn().setOnClickListener(new HwMixExitClick(this));
        setTitle("共" + homeworkManager.getQuestionCount() + "题");

        //只有status为1且未发布时，才显示发布按钮
        if (studentHomework.status == 1) {
            if (isPublished) { //如果是已经发布的作业
                getRightTextView().setVisibility(View.GONE);
            } else {
                getRightTextView().setText("发布");
                getRightTextView().setOnClickListener(new HwMixConfirmClick(this));
            }
        }else if(studentHomework.status == 2){
            getRightTextView().setVisibility(View.GONE);
        }else if(studentHomework.status == 3){
            getRightTextView().setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        viewPager = (ScrollableViewPager) findViewById(R.id.hwmix_viewpager);
        pagerAdapter = new HwMixPagerAdapter(getSupportFragmentManager(), this, homework.topics);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new HwMixPageListener(this));
    }

    private void initButtons() {
        // The inherited contentView and footerView fields hold the previous and next page buttons
        // here.
        contentView = findViewById(R.id.hwmix_prev);
        footerView = findViewById(R.id.hwmix_next);

        confirmBtn = findViewById(R.id.hwmix_confirm);
        contentView.setOnClickListener(new PrevPageClickListener(this));
        footerView.setOnClickListener(new NextPageClickListener(this));
        confirmBtn.setOnClickListener(new HwMixConfirmSubmit(this));

        // Submitting is offered only for status 1.
        if (studentHomework.status == 1) {
            confirmBtn.setVisibility(View.VISIBLE);
        } else {
            confirmBtn.setVisibility(View.GONE);
        }

    }

    private void initAnswerViews() {
        answerContainer = findViewById(R.id.hwmix_answer_container);
        answerRightText = (TextView) findViewById(R.id.hwmix_answer_right);
        answerAnalysisText = (TextView) findViewById(R.id.hwmix_answer_analysis);
        answerCloseBtn = (ImageView) findViewById(R.id.hwmix_answer_close);
    }

    /**
     * Asks the adapter for the item at the current topic index and keeps it as currentFragment,
     * the target of setFragmentEditable and TaskEvent refreshes.
     */
    public void initCurrentFragment() {
        currentFragment = (HwMixFragment) pagerAdapter.instantiateItem(viewPager, homeworkManager.getCurrentTopicIndex());
        this.updateNavButtons();
    }

    /**
     * INVISIBLE rather than GONE keeps each button's space, so the layout does not shift on the
     * first or last topic.
     */
    private void updateNavButtons() {
        if (homeworkManager.isFirstTopic()) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        if (homeworkManager.isLastTopic()) {
            footerView.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The overlay is brought to front and made clickable over the page. Only type 5 questions show
     * correct choices.
     */
    public void showAnswer(Question question) {
        answerContainer.setVisibility(View.VISIBLE);
        answerContainer.setClickable(true);
        answerContainer.bringToFront();

        if (question.type == 5) {
            answerRightText.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            sb.append("正确答案是: ");
            int answerStart = sb.length();
            List<QuestionSelection> selections = question.questionSelections.selections;
            // The selection index maps to a letter, so if selections 0 and 2 are correct the
            // string ends in "AC".
            for (int i = 0; i < selections.size(); i++) {
                if (selections.get(i).isAnswer) {
                    sb.append("" + (char) ('A' + i));
                }
            }


            String str = sb.toString();
            SpannableString spStr = new SpannableString(str);
            // The answer letters are green. "正确答案是: AC" has 9 characters: 0..7 are white and
            // 7..9 ("AC") are green. With a single letter "A", the green span is "A".
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, answerStart, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#70deb2")), answerStart, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerRightText.setText(spStr);

        } else {
            answerRightText.setVisibility(View.INVISIBLE);
        }

        // A null explanation shows "暂无解析" instead.
        if (question.answerExplain != null) {
            answerAnalysisText.setText("分析：" + question.answerExplain);
        } else {
            answerAnalysisText.setText("暂无解析");
        }

        answerCloseBtn.setOnClickListener(new HwMixHideView(this));

    }

    /**
     * Called with false on ChangeEvent and with true on CreateEvent.
     */
    public void setFragmentEditable(boolean isEditable) {
        currentFragment.setEditable(isEditable);
    }
}
