/*
 * Base for question pages that load their content lazily. onCreate reads QUESTION_INDEX and
 * FRAGMENT_MODE from the arguments and takes that question out of the HomeworkManager batch.
 * Content then loads once the view exists and the page is visible, in whichever order onCreateView
 * and setUserVisibleHint arrive. Subclasses override loadContent, guard it with loaded, and finish
 * with hideLoading and notifyLoaded.
 */
package com.zalbevia.teacher.fragment.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;

public class QuestionBaseFragment extends BaseFragment {

    protected Context context;

    protected HomeworkManager manager;
    protected QBQuestion question;
    protected boolean loaded, userVisible;

    public int fragmentMode;
    protected int questionIndex;
    public boolean isReviewMode;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreate needs this context to get the HomeworkManager instance, and onAttach runs
        // before onCreate.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionIndex = getArguments().getInt("QUESTION_INDEX");
        fragmentMode = getArguments().getInt("FRAGMENT_MODE");
        manager = HomeworkManager.getInstance(context);

        // With no homework, question stays null and isReviewMode stays false.
        if (manager.getHomework() != null) {
            this.question = (QBQuestion) manager.getQbBatch().getQuestions().get(questionIndex);
            // Review mode holds only when FRAGMENT_MODE is 2.
            isReviewMode = (fragmentMode == 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Before onCreateView there is no view, so loading is skipped here; onCreateView reads
        // userVisible and loads then.
        if (getView() != null && isVisibleToUser) {
            loadContent();
        }
    }

    protected void loadContent() {
    }

    protected void notifyLoaded() {
        // Posted on every call, including later visits that skip reloading.
        EventBusManager.getInstance().post(new QBHwCommonActivity.FragmentLoadFinishedEvent());
    }

    protected void hideLoading(View root) {
        // A null root and a layout without loadingView_root are both ignored.
        if (root != null) {
            View loadingView = root.findViewById(R.id.loadingView_root);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

}
