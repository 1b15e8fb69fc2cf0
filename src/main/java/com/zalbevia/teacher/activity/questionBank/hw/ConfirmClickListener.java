/*
 * Marks the question on the outer pager's current page as confirmed, then redraws the confirm icon
 * and the pager pages to show the flag.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;

import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    ConfirmClickListener(QBHwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<QBQuestion> questions = activity.homeworkManager.getQbBatch().getQuestions();
        QBQuestion question = questions.get(activity.viewPager.getCurrentItem());
        // A question that is already confirmed is left alone, so repeated taps never clear the
        // flag or redo the refresh.
        if (!question.isLocalIsConfirmed()) {
            question.setLocalIsConfirmed(true);
            activity.updateConfirmButton();
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
