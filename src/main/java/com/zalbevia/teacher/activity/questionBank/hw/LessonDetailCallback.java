/*
 * Handles the reply to a lesson-detail request for the lesson selection screen. On success it
 * carries the current selection over to the freshly loaded lessons, replaces the shown list, and
 * sets the publish bar and question total. On failure it reports the error and shows a retry hint
 * that hands this callback to RetryLoadClickListener.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;

class LessonDetailCallback implements ResponseListener {
    final QBSelectLessonActivity activity;

    LessonDetailCallback(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleLessonDetail((BookDetailResponse) response);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        activity.networkManager.handleError(error, t);
        activity.hideLoading();
        // A failed reload leaves an already filled list on screen; the no-network hint appears
        // only when no lessons are shown.
        if (activity.lessons.size() == 0) {
            activity.publishContainer.setVisibility(View.GONE);
            activity.showHintView(R.drawable.bg_nonenet, new RetryLoadClickListener(this));
        }
    }

    public void handleLessonDetail(BookDetailResponse response) {
        activity.hideLoading();

        // 回显
        final ArrayList<Integer> selectedInBook = activity.lessonAdapter.getCheckedIds();
        for (int i = 0; i < selectedInBook.size(); i++) {
            Integer selectedId = selectedInBook.get(i);
            for (int j = 0; j < response.book.lessons.size(); j++) {
                Lesson lesson = response.book.lessons.get(j);
                if (lesson.id == selectedId) {
                    lesson.isChecked = true;
                }
            }
        }

        ArrayList<Lesson> lessons = response.book.lessons;
        activity.lessons.clear();
        activity.lessons.addAll(lessons);
        activity.lessonAdapter.notifyDataSetChanged();

        // An empty book hides the publish bar and shows a hint whose click opens the system
        // question bank.
        if (activity.lessons.isEmpty()) {
            activity.publishContainer.setVisibility(View.GONE);
            activity.showHintView(R.drawable.bg_none, "还没有习题，去题库看看吧", new GoToSystemBankClickListener(this));
        } else {
            activity.publishContainer.setVisibility(View.VISIBLE);
        }

        activity.totalText.setText("共" + activity.lessonAdapter.getCheckedQuestionCount() + "题");
    }

}
