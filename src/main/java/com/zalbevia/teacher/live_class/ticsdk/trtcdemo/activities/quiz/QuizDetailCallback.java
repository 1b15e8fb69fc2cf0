/*
 * Receives the quiz detail for the statistics dialog, refills its answer list and triggers
 * recompute then redraw; a failure shows an error toast and keeps the previous statistics.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.QuizDetailResponse;

class QuizDetailCallback implements ResponseListener {
    final AnswerStatisticsFragment fragment;

    QuizDetailCallback(AnswerStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        onQuizDetail((QuizDetailResponse) baseResponse);
    }

    public void onQuizDetail(QuizDetailResponse response) {
        fragment.quiz = response.quiz;
        // A reply without a quiz leaves the earlier answers and views as they were.
        if (fragment.quiz == null) {
            return;
        }
        // Cleared and refilled rather than reassigned, because the detail adapter holds this list.
        fragment.answers.clear();
        fragment.answers.addAll(fragment.quiz.answers);
        fragment.computeStatistics();
        fragment.refreshViews();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        fragment.manager.showErrorToast(e, throwable);
    }
}
