/*
 * Pages through a homework's topics in an outer pager whose current item is also used as the index
 * into the homework's topic list, with prev, next and confirm buttons below. A topic with
 * mediaType 5 and no shared contents is shown by a TopicSplitFragment that has its own inner
 * pager. The navigation methods treat the outer and inner positions as one sequence and step the
 * inner pager before moving the outer one. On the first window focus the screen jumps to the
 * requested question. EventBus events and that first focus call refreshUi, which recomputes the
 * confirm image and button visibility from the current positions.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter3.TopicPagerAdapter;
import com.zalbevia.teacher.event.EventMessages.FinishEvent;
import com.zalbevia.teacher.event.EventMessages.ResetEvent;
import com.zalbevia.teacher.fragment.topic.TopicSplitFragment;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.view.CompatibleViewPager;

import org.greenrobot.eventbus.Subscribe;

public class HwCommonActivity extends HomeworkBaseActivity {

    CompatibleViewPager viewPager;
    View prevButton;
    View nextButton;
    ImageView confirmButton;


    /**
     * Homework-wide question index taken from the intent; the default 0 means no jump happens on
     * the first focus.
     */
    int questionIndex;
    /**
     * Set on the first focus gained, so the jump and initial refresh run only once per activity
     * instance.
     */
    boolean focusHandled;
    private boolean isPublished;

    TopicPagerAdapter pagerAdapter;

    /**
     * Homework-only launch; the published flag decides in setupHeader whether the right header
     * button is offered.
     */
    public static void start(Context context, Homework homework, boolean isPublished){
        Intent intent = HomeworkBaseActivity.createIntentForHomework(context, HwCommonActivity.class, homework);
        intent.putExtra("IS_PUBLISHED", isPublished);
        context.startActivity(intent);
    }

    public static void start(Context context, StudentHomework studentHomework, Homework homework) {
        context.startActivity(HomeworkBaseActivity.createIntentForStudentHomework(context, HwCommonActivity.class, studentHomework, homework));
    }

    /**
     * Same as the two-argument student launch, plus the question to open, which
     * onWindowFocusChanged applies.
     */
    public static void start(Context context, StudentHomework studentHomework, Homework homework, int questionIndex){
        Intent intent = HomeworkBaseActivity.createIntentForStudentHomework(context, HwCommonActivity.class, studentHomework, homework);
        intent.putExtra("INTENT_QUESTION_INDEX", questionIndex);
        context.startActivity(intent);
    }

    /**
     * Recomputes the confirm image and nav buttons whenever a ResetEvent is posted.
     */
    @Subscribe
    public void onChildViewPagerChanged(ResetEvent event)
    {
        refreshUi();
    }

    @Subscribe
    public void onItemFragLoadFinished(FinishEvent event)
    {
        // Any playing media is stopped before the buttons are recomputed.
        mediaManager.stopPlayback();
        refreshUi();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //redirect if neccessary
        if(redirectIfInvalid()){
            return;
        }

        setContentView(R.layout.activity_hw_common);

        isPublished = this.getIntent().getBooleanExtra("IS_PUBLISHED",false);
        questionIndex = this.getIntent().getIntExtra("INTENT_QUESTION_INDEX", 0);
        initIntentAndViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The jump runs only here, after onCreate has already given the pager its adapter.
        if (hasFocus && !focusHandled)
        {
            focusHandled = true;
            // The manager turns the homework-wide question index into an outer page index. For a
            // split topic the index inside that topic places the inner pager.
            if (questionIndex != 0)
            {
                homeworkManager.seekToQuestion(questionIndex);
                viewPager.setCurrentItem(homeworkManager.getCurrentTopicIndex(), false);

                Topic currentTopic = homeworkManager.getCurrentTopic();
                // Every navigation method below uses the same split-topic test: mediaType 5 with
                // questionSharedContents null or empty.
                if (currentTopic.mediaType == 5 &&
                        (currentTopic.questionSharedContents == null || currentTopic.questionSharedContents.size() == 0))
                {
                    ((TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).getViewPager()
                            .setCurrentItem(homeworkManager.getQuestionIndex(), false);
                }
            }
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void initIntentAndViews() {
        setupHeader();
        setupViewPager();
        setupButtons();

    }

    private void setupHeader() {
        // The on-screen back button goes to HwCommonSubmitClickListener, while the hardware back
        // key calls exit().
        addBackBtn().setOnClickListener(new HwCommonSubmitClickListener(this));

        // The title shows the homework-wide question count, not the number of topics.
        setTitle("共" + homeworkManager.getQuestionCount() + "题");

        // right button
        if (studentHomework.status == 1 && !isPublished) {
            getRightTextView().setText("发布");
            getRightTextView().setOnClickListener(new ConfirmTopicsClickListener(this));
        } else {
            getRightTextView().setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        viewPager = (CompatibleViewPager) findViewById(R.id.viewPager);

        pagerAdapter = new TopicPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupButtons() {
        prevButton = findViewById(R.id.hwCommon_prev);
        nextButton = findViewById(R.id.hwCommon_next);
        confirmButton = (ImageView) findViewById(R.id.hwCommon_confirm);
        prevButton.setOnClickListener(new ShowPrevClickListener(this));
        nextButton.setOnClickListener(new ShowNextClickListener(this));

        // The confirm button is visible only for status 1, but its listener is attached in both
        // cases.
        if (studentHomework.status == 1) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        // Its listener also holds this activity.
        confirmButton.setOnClickListener(new ConfirmTopicClickListener(this));
    }

    private void refresh() {
        refreshUi();
    }

    private void refreshUi() {
        updateConfirmImage();
        updateNavButtons();
    }

    /**
     * For status 1 that has not been submitted, this picks one of two drawables from the current
     * topic's isConfirmed flag; in any other state the image is left as it is.
     */
    final void updateConfirmImage() {
        if (!hasSubmitted && studentHomework.status == 1) {
            if (homeworkManager.getHomework().topics.get(viewPager.getCurrentItem()).isConfirmed) {
                confirmButton.setImageResource(R.drawable.btn_sure_g);
            } else {
                confirmButton.setImageResource(R.drawable.btn_exersure);
            }
        }
    }

    private void updateNavButtons() {
        if (isPrevBlocked()) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (isLastPage()) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only on outer page 0 when nothing lies earlier: either a plain topic, or a split topic
     * whose inner pager is also at 0. Example: outer page 0, a split topic, inner page 2 → false,
     * so prev stays visible and goPrev steps the inner pager back.
     */
    private boolean isPrevBlocked() {
        Topic topic = homeworkManager.getHomework().topics.get(viewPager.getCurrentItem());
        if (viewPager.getCurrentItem() == 0) {
            if (topic.mediaType != 5 ||
                    topic.questionSharedContents != null && topic.questionSharedContents.size() != 0) {
                return true;
            }

            TopicSplitFragment fragment = (TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

            return fragment.getViewPager().getCurrentItem() == 0;
        }

        return false;
    }

    /**
     * True only on the adapter's last outer page, and then only for a plain topic or a split topic
     * whose inner pager is on its last item. Example: last outer page, a split topic with 4 inner
     * items, inner page 2 → false.
     */
    private boolean isLastPage() {
        Topic topic = homeworkManager.getHomework().topics.get(viewPager.getCurrentItem());

        boolean isLast = false;
        if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            if (topic.mediaType == 5 &&
                    (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0)) {
                TopicSplitFragment fragment = (TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                isLast = fragment.getViewPager().getCurrentItem() == fragment.getPagerAdapter().getCount() - 1;
            } else {
                isLast = true;
            }
        }

        return isLast;
    }

    /**
     * Within a split topic, this focuses the inner pager and scrolls it left. Only from inner item
     * 0 does it move to the previous outer page.
     */
    final void goPrev() {
        if (isPrevBlocked()) {
            return;
        }

        Topic topic = homeworkManager.getHomework().topics.get(viewPager.getCurrentItem());
        if (topic.mediaType == 5 &&
                (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0)) {
            TopicSplitFragment fragment = (TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

            if (fragment.getViewPager().getCurrentItem() == 0) {
                movePrevPage();
            } else {
                fragment.getViewPager().requestFocus();
                fragment.getViewPager().arrowScroll(View.FOCUS_LEFT);
            }
        } else {
            movePrevPage();
        }
    }

    /**
     * After stepping back, a split topic is opened at its last inner item, so backward paging
     * continues from its end. Example: moving from outer page 3 to page 2, where page 2 is a split
     * topic with 4 inner items, sets its inner pager to 3.
     */
    private void movePrevPage() {
        // getCurrentItem below already returns the new index, because setCurrentItem updates it at
        // once.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

        Topic topic = homeworkManager.getHomework().topics.get(viewPager.getCurrentItem());
        if (topic.mediaType == 5 &&
                (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0)) {
            TopicSplitFragment fragment = (TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

            fragment.getViewPager().setCurrentItem(fragment.getPagerAdapter().getCount() - 1);
        }
    }

    /**
     * Mirror of goPrev: it steps the inner pager right until its last item, then moves the outer
     * pager. Unlike movePrevPage, moveNextPage leaves the next topic's inner position as the
     * fragment already has it.
     */
    final void goNext() {
        if (isLastPage()) {
            return;
        }

        Topic topic = homeworkManager.getHomework().topics.get(viewPager.getCurrentItem());
        if (topic.mediaType == 5 &&
                (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0)) {
            TopicSplitFragment fragment = (TopicSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

            if (fragment.getViewPager().getCurrentItem() == fragment.getPagerAdapter().getCount() - 1) {
                moveNextPage();
            } else {
                fragment.getViewPager().requestFocus();
                fragment.getViewPager().arrowScroll(View.FOCUS_RIGHT);
            }
        } else {
            moveNextPage();
        }
    }

    private void moveNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Playback is stopped before finish(); onBackPressed routes here as well.
     */
    final void exit() {
        mediaManager.stopPlayback();
        finish();
    }
}
