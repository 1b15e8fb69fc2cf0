package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.TopicPagerAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.ClickReadFragment;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.view.CustomViewPager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Click-read player: one ClickReadFragment page per topic, a hotspot per question. Tapping a
 * hotspot plays that question; play mode reads all questions in turn, turning the pages itself.
 * Option type 1 is the preview before publishing, where taps choose the questions to keep and the
 * right button confirms them; option type 2 shows a published homework.
 */
public class NewClickReadActivity extends HomeworkBaseActivity {

    public CustomViewPager viewPager;
    Handler handler;
    ImageView playButton;
    private TextView prevButton;
    private TextView nextButton;

    public int optionType;
    int questionIndex;
    public boolean playing;
    /** Set while the code, not the user, turns the page. */
    boolean pageChanging;
    /** Set when a playback starts in play mode, so that only its end moves on. */
    private boolean advanceOnStop;

    public static void launchForHomework(Context context, Homework homework, int optionType) {
        Intent intent = HomeworkBaseActivity.createIntentForHomework(context, NewClickReadActivity.class, homework);
        intent.putExtra("INTENT_OPTION_TYPE", optionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfInvalid()) return;
        setContentView(R.layout.activity_new_clickread);

        handler = new Handler();
        optionType = getIntent().getIntExtra("INTENT_OPTION_TYPE", 2);
        questionIndex = getIntent().getIntExtra("INTENT_QUESTION_INDEX", 0);

        addBackBtn();
        findViewById(R.id.header_feedbackbtn).setOnClickListener(new NewClickReadFeedbackClick(this));
        View contentButton = findViewById(R.id.newclickread_content_btn);
        if (optionType == 1) {
            getRightTextView().setText("确定");
            getRightTextView().setOnClickListener(new NewClickReadConfirmClick(this));
            contentButton.setVisibility(View.GONE);
        } else {
            contentButton.setOnClickListener(new NewClickReadOpenContent(this));
        }

        playButton = (ImageView) findViewById(R.id.newclickread_play_btn);
        playButton.setOnClickListener(new NewClickReadDebounceClick(this));
        prevButton = (TextView) findViewById(R.id.newclickread_prev_btn);
        prevButton.setOnClickListener(new NewClickReadPreviousClick(this));
        nextButton = (TextView) findViewById(R.id.newclickread_next_btn);
        nextButton.setOnClickListener(new NewClickReadNextClick(this));

        viewPager = (CustomViewPager) findViewById(R.id.newclickread_viewpager);
        viewPager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new NewClickReadPageListener(this));

        if (questionIndex != 0) {
            homeworkManager.seekToQuestion(questionIndex);
        }
        refreshAll();
        // The pages need their layout before a question can be shown on them.
        handler.postDelayed(new NewClickReadPageRunnable(this), 500L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playing) {
            togglePlay();
        } else {
            mediaManager.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A hotspot tap, or the question a page turn made by the code lands on.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.QuestionSubmitEvent event) {
        Question question = (Question) event.getData();
        boolean tapped = !pageChanging && !playing;
        homeworkManager.locateQuestion(question);
        if (tapped && optionType == 1) {
            question.isUnSelected = !question.isUnSelected;
            // At least one question has to stay chosen.
            if (homeworkManager.getSelectedQuestionIds().size() == 0) {
                showText("请至少保留一道题");
                question.isUnSelected = false;
            }
            if (question.isUnSelected) {
                mediaManager.stopPlayback();
                refreshAll();
                return;
            }
        }
        requestPlay();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent event) {
        advanceOnStop = playing;
    }

    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent event) {
        if (advanceOnStop && playing) {
            handler.postDelayed(new NewClickReadAdvanceIfPlayingRunnable(this), 1000L);
        }
        advanceOnStop = false;
    }

    /**
     * Plays the current question's audio segment and shows it as the current one.
     */
    final void requestPlay() {
        refreshAll();
        Question question = homeworkManager.getCurrentQuestion();
        if (question == null || question.audioUrl == null) {
            mediaManager.stopPlayback();
            // Nothing to read here: play mode goes straight on to the next question.
            if (playing) {
                handler.postDelayed(new NewClickReadAdvanceRunnable(this), 1000L);
            }
        } else if (!mediaManager.playSegment(homeworkManager.toLocalPath(question.audioUrl), question.timeline)) {
            showText("音频播放失败");
        }
    }

    final void togglePlay() {
        playing = !playing;
        playButton.setSelected(playing);
        // Pages turn by themselves while playing.
        viewPager.setPagingEnabled(!playing);
        if (playing) {
            requestPlay();
        } else {
            mediaManager.stopPlayback();
            refreshAll();
        }
    }

    /**
     * Next question in play mode; after the last one play mode ends.
     */
    final void advancePlayback() {
        if (homeworkManager.isLastQuestion()) {
            if (playing) {
                togglePlay();
            }
            return;
        }
        skipForward();
    }

    final void skipForward() {
        int topicIndex = homeworkManager.getCurrentTopicIndex();
        homeworkManager.nextQuestion();
        showCurrentQuestion(topicIndex);
    }

    final void retreatPlayback() {
        int topicIndex = homeworkManager.getCurrentTopicIndex();
        homeworkManager.previousQuestion();
        showCurrentQuestion(topicIndex);
    }

    /**
     * On another topic the page is turned first; NewClickReadPageListener then submits the
     * question.
     */
    private void showCurrentQuestion(int previousTopicIndex) {
        int topicIndex = homeworkManager.getCurrentTopicIndex();
        if (topicIndex != previousTopicIndex) {
            pageChanging = true;
            viewPager.setCurrentItem(topicIndex);
        } else {
            requestPlay();
        }
    }

    /**
     * Title, navigation buttons and the hotspots of the pages that exist.
     */
    final void refreshAll() {
        if (optionType == 1) {
            setTitle(homeworkManager.getSelectedQuestionIds().size() + "/" + homeworkManager.getQuestionCount());
        } else {
            setTitle(homeworkManager.getGlobalQuestionIndex() + 1 + "/" + homeworkManager.getQuestionCount());
        }
        boolean first = homeworkManager.isFirstQuestion();
        boolean last = homeworkManager.isLastQuestion();
        prevButton.setEnabled(!playing && !first);
        nextButton.setEnabled(!playing && !last);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClickReadFragment) {
                ((ClickReadFragment) fragment).refreshSelection();
            }
        }
    }
}
