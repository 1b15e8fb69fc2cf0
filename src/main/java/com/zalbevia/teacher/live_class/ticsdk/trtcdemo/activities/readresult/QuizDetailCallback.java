package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.QuizDetailResponse;

class QuizDetailCallback implements ResponseListener {

    final ReadResultDialogFragment fragment;

    QuizDetailCallback(ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleQuizDetail((QuizDetailResponse) baseResponse);
    }

    /**
     * A null response quiz is ignored and the existing quiz is kept. Updates are
     * skipped when the quiz is null or the fragment is not added. questionIndex and selectedIndex
     * are kept, so the same question reloads.
     */
    public void handleQuizDetail(QuizDetailResponse resp) {
        if (resp.quiz == null) {
            return;
        }
        fragment.quiz = resp.quiz;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadQuestion();
        fragment.updateNavButtons();
        fragment.updateContentText();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        fragment.quizManager.showErrorToast(e, throwable);
    }
}
