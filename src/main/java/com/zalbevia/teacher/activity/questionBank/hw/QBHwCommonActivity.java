/*
 * Shows a homework's question batch in an outer pager. A question with sub-questions is shown as a
 * QuestionSplitFragment with its own inner pager. Prev and next walk both levels as one sequence.
 * The batch comes from HomeworkManager, which was set before launch. Child events and the first
 * window focus trigger refreshUi, which redraws the confirm icon and hides prev or next at either
 * end.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.LexueWebViewActivity;
import com.zalbevia.teacher.question.QBQuestionPagerAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.question.QuestionSplitFragment;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.CompatibleViewPager;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class QBHwCommonActivity extends HwBaseActivity {


    /**
     * When this event arrives, onChildViewPagerChanged reruns refreshUi so the nav buttons follow
     * the inner pager's page.
     */
    public static class ChildPagerChangedEvent extends EventMessages.JsonBean {
    }

    public static class FragmentLoadFinishedEvent extends EventMessages.JsonBean {
    }


    /**
     * Mode byte from the Intent, default 1. Modes 1 and 4 show the publish and feedback actions,
     * mode 2 hides the confirm button, and publishing opens only in mode 1.
     */
    byte mode;
    /**
     * Start position counted over answerable entries, parents and sub-questions together. 0 keeps
     * the first page.
     */
    int questionIndex;

    CompatibleViewPager viewPager;
    QBQuestionPagerAdapter pagerAdapter;

    View prevBtn;
    View nextBtn;
    ImageView confirmBtn;


    /**
     * Makes sure the jump to questionIndex runs on the first focus gain only, not on later returns
     * to the screen.
     */
    boolean focusHandled;

    public static void start(Context context, Homework homework, byte mode) {
        start(context, homework, 0, mode);
    }

    /**
     * The homework travels through HomeworkManager by way of createIntent; only the index and mode
     * go in as Intent extras.
     */
    public static void start(Context context, Homework homework, int questionIndex, byte mode) {
        Intent it = createIntent(context, QBHwCommonActivity.class, homework);
        it.putExtra("INTENT_QUESTION_INDEX", questionIndex);
        it.putExtra("INTENT_MODE", mode);
        context.startActivity(it);

    }


    /**
     * Each time a page's fragment reports it has loaded, audio stops, the keyboard hides and the
     * buttons are redrawn.
     */
    @Subscribe
    public void onItemFragLoadFinished(FragmentLoadFinishedEvent event) {
        cacheManager.stopPlayback();
        KeyboardUtils.hideSoftInput(mActivity);
        refreshUi();
    }

    @Subscribe
    public void onChildViewPagerChanged(ChildPagerChangedEvent event) {
        refreshUi();
    }

    /**
     * Playback stops only when the signal's data is a Media of type 2. A signal with null data is
     * ignored.
     */
    @Subscribe
    public void onVideoStart(EventMessages.SignalEvent event){
        if(event.data!=null &&((Media)event.data).type== 2)
            cacheManager.stopPlayback();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView when the screen is invalid, so no views are built for a
        // screen that is already finishing.
        if (redirectIfInvalid()) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qb_common);
        questionIndex = getIntent().getIntExtra("INTENT_QUESTION_INDEX", 0);
        mode = getIntent().getByteExtra("INTENT_MODE", (byte) 1);
        setupViews();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The jump runs on the first focus gain instead of in onCreate. focusHandled stops later
        // focus changes from applying it again.
        if (hasFocus && !focusHandled) {
            focusHandled = true;

            // 通过题目index重设当前viewPager和子viewPager的selected item
            if (questionIndex != 0) {
                List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
                // printableQ counts answerable entries in list order, and the loop stops at the
                // first entry reached when the count equals questionIndex. Example with
                // questionIndex 2: q0 is answerable with no subs (count 1); q1 is not answerable
                // and has two answerable subs. sub0 raises the count to 2, so sub1 matches, giving
                // parent 1, sub 1.
                int parentIndex=0, subIndex=0, printableQ = 0;
                parentORsub:
                for (int i = 0; i < questions.size(); i++) {
                    if (printableQ == questionIndex) {
                        parentIndex = i;
                        break;
                    }
                    QBQuestion question = questions.get(i);
                    if (question.isCanAnswerOfQuestion())
                        printableQ++;
                    List<QBQuestion> subs = question.getSubQuestions();
                    if (!StorageUtils.isListEmpty(subs)) {
                        for (int j = 0; j < subs.size(); j++) {
                            if (printableQ == questionIndex) {
                                parentIndex = i;
                                subIndex = j;
                                break parentORsub;
                            }
                            else if (subs.get(j).isCanAnswerOfQuestion())
                                printableQ++;
                        }
                    }
                }

                // Index 0 at either level is already the default, so it is skipped. If
                // questionIndex is never reached, both indexes stay 0.
                if (parentIndex != 0)
                    viewPager.setCurrentItem(parentIndex, false);
                // Posting delays the inner change until after the outer page switch.
                // SetPageRunnable then looks up the fragment for the new current page.
                if (subIndex != 0)
                    viewPager.post(new SetPageRunnable(this, subIndex));
            }
            refresh();
        }
    }


    private void setupViews() {
        setupTopBar();
        setupViewPager();
        setupButtons();
    }

    private void setupTopBar() {
        addBackBtn().setOnClickListener(new FinishClickListener(this));
        setTitle("共" + homeworkManager.getQbBatch().countAnswerableQuestions() + "题");

        if (mode == 1
                || mode == 4) {
            getRightTextView().setText("发布");
            getRightTextView().setTextColor(getResources().getColor(R.color.black_d));
            getRightTextView().setOnClickListener(new PublishClickListener(this));
            getFeedbackContainer().setOnClickListener(new FeedbackClickListener(this));
        }
    }

    private void setupViewPager() {
        viewPager = (CompatibleViewPager) findViewById(R.id.qb_viewPager);
        // The adapter shares the questions list that the buttons index by outer page, so the outer
        // page number doubles as the question index.
        pagerAdapter = new QBQuestionPagerAdapter(this, getSupportFragmentManager(), homeworkManager.getQbBatch().getQuestions(), mode);
        viewPager.setAdapter(pagerAdapter);

    }


    private void setupButtons() {
        prevBtn = findViewById(R.id.qbCommon_prev);
        nextBtn = findViewById(R.id.qbCommon_next);
        confirmBtn = (ImageView) findViewById(R.id.qbCommon_confirm);
        prevBtn.setOnClickListener(new PrevClickListener(this));
        nextBtn.setOnClickListener(new NextClickListener(this));
        // Only mode 2 hides the confirm button; its listener is attached in every mode.
        if (mode != 2)
            confirmBtn.setVisibility(View.VISIBLE);
        else
            confirmBtn.setVisibility(View.GONE);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));


    }


    private void refresh() {
        refreshUi();
    }

    private void refreshUi() {
        updateConfirmButton();
        updateNavButtons();
    }

    /**
     * Reads the flag of the outer question only, so all sub-pages of a split question share one
     * confirmed state.
     */
    final void updateConfirmButton() {
        List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
        QBQuestion question = questions.get(viewPager.getCurrentItem());
        confirmBtn.setImageResource(question.isLocalIsConfirmed() ? R.drawable.btn_sure_g : R.drawable.btn_exersure);
    }

    private void updateNavButtons() {
        if (isAtFirst())
            prevBtn.setVisibility(View.GONE);
        else
            prevBtn.setVisibility(View.VISIBLE);

        if (isAtLast())
            nextBtn.setVisibility(View.GONE);
        else
            nextBtn.setVisibility(View.VISIBLE);
    }

    /**
     * True on outer page 0, except that a split question there also needs its inner pager on page
     * 0. instantiateItem supplies the fragment for the current page.
     */
    private boolean isAtFirst() {
        List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
        QBQuestion question = questions.get(viewPager.getCurrentItem());
        if (viewPager.getCurrentItem() == 0) {
            if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
                QuestionSplitFragment fragment = (QuestionSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment.getViewPager().getCurrentItem() == 0) {
                    return true;
                } else
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors isAtFirst: the last outer page, and for a split question also the inner pager's last
     * page.
     */
    private boolean isAtLast() {
        List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
        QBQuestion question = questions.get(viewPager.getCurrentItem());
        if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
                QuestionSplitFragment fragment = (QuestionSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment.getViewPager().getCurrentItem() == fragment.getPagerAdapter().getCount() - 1) {
                    return true;
                } else
                    return false;
            } else
                return true;
        }
        return false;
    }

    /**
     * Inside a split question, steps the inner pager left with requestFocus and arrowScroll until
     * inner page 0. From there it moves to the previous outer page. Does nothing when isAtFirst is
     * true.
     */
    final void moveToPrevious() {
        if (!isAtFirst()) {
            List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
            QBQuestion question = questions.get(viewPager.getCurrentItem());
            if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
                QuestionSplitFragment fragment = (QuestionSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment.getViewPager().getCurrentItem() == 0)
                    jumpToPreviousPage();
                else {
                    fragment.getViewPager().requestFocus();
                    fragment.getViewPager().arrowScroll( View.FOCUS_LEFT);
                }
            } else
                jumpToPreviousPage();

        }
    }

    /**
     * The outer page is changed first so the lookup below sees the new page. Entering a split
     * question from the right lands on its last inner page, so going back walks sub-questions in
     * reverse.
     */
    private void jumpToPreviousPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
        QBQuestion question = questions.get(viewPager.getCurrentItem());
        if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
            QuestionSplitFragment fragment = (QuestionSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            fragment.getViewPager().setCurrentItem(fragment.getPagerAdapter().getCount() - 1);
        }
    }

    /**
     * Mirrors moveToPrevious: steps the inner pager to its last page, then moves the outer pager.
     * Does nothing when isAtLast is true.
     */
    final void moveToNext() {
        if (!isAtLast()) {

            List<QBQuestion> questions = homeworkManager.getQbBatch().getQuestions();
            QBQuestion question = questions.get(viewPager.getCurrentItem());

            if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
                QuestionSplitFragment fragment = (QuestionSplitFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment.getViewPager().getCurrentItem() == fragment.getPagerAdapter().getCount() - 1) {
                    jumpToNextPage();
                } else {
                    fragment.getViewPager().requestFocus();
                    fragment.getViewPager().arrowScroll( View.FOCUS_RIGHT);
                }
            } else {
                jumpToNextPage();
            }

        }
    }

    /**
     * Unlike jumpToPreviousPage, this does not reset the new page's inner pager, so it keeps
     * whatever inner page it held.
     */
    private void jumpToNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    /**
     * Builds the URL from the API base with "/api/" removed. It adds the app version, device
     * model, SDK level, teacher token, the homework's book id and the outer question's id, then
     * opens it in the in-app web view.
     */
    public void openFeedback() {
        String hostUrl = GlobalSettings.getApiBaseUrl(mActivity).replace("/api/", "");
        String url = hostUrl + String.format("/web/student/feedback.vhtml?appVersion=%s&device=%s&deviceVersion=%s&platform=teacher&token=%s&optionalType=2&bookId=%s&questionId=%s",
                GlobalSettings.getAppVersionName(mActivity),
                "" + DeviceUtils.getModel(),
                "" + Build.VERSION.SDK_INT,
                TeacherManager.getCachedInstance().getToken(),
                "" + homework.bookId,
                "" + homeworkManager.getQbBatch().getQuestions().get(viewPager.getCurrentItem()).getId());

        LexueWebViewActivity.start(mActivity, url, "问题反馈");
    }


}
