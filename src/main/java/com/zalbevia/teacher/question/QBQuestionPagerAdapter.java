/*
 * Builds one question fragment per ViewPager page from the question list. Each fragment receives
 * only the question index and a fragment mode in its arguments. Its class is chosen by whether the
 * question has sub-questions.
 */
package com.zalbevia.teacher.question;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.zalbevia.teacher.fragment.question.QuestionBaseFragment;
import com.zalbevia.teacher.fragment.question.QuestionScrollFragment;
import com.zalbevia.teacher.fragment.question.QuestionSplitFragment;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.StorageUtils;

import java.util.List;

public class QBQuestionPagerAdapter extends FragmentStatePagerAdapter {

    List<QBQuestion> questions;

    HomeworkManager manager;

    byte mode;

    public QBQuestionPagerAdapter(Context context, FragmentManager fm, List<QBQuestion> questions, byte mode) {
        super(fm);
        this.questions = questions;
        manager = HomeworkManager.getInstance(context);
        this.mode = mode;
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged discard and recreate every page, so
     * changed confirmation states or a changed list show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        QBQuestion question = questions.get(i);
        QuestionBaseFragment fragment;
        Bundle args = new Bundle();
        args.putInt("QUESTION_INDEX", i);
        // Fragment mode 2 is used when the whole adapter is in mode 2 or this question is already
        // confirmed locally; otherwise the fragment gets mode 1.
        if (mode == 2 || question.isLocalIsConfirmed()) {
            args.putInt("FRAGMENT_MODE", 2);
        } else {
            args.putInt("FRAGMENT_MODE", 1);
        }

        // Questions with a non-empty sub-question list get the split fragment; all others get the
        // scrolling one.
        if (!StorageUtils.isListEmpty(question.getSubQuestions())) {
            fragment = new QuestionSplitFragment();
            fragment.setArguments(args);
        } else {
            fragment = new QuestionScrollFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.e("QBHwCommonFragAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

}
