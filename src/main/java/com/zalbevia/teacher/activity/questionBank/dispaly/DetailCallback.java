/*
 * Handles the reply to the book-detail request for UnitQuestionListActivity. On success it
 * replaces the activity's lessons in place, then shows either the preview bar or an empty hint. On
 * failure it shows an error toast, and shows a retry hint only if no lessons are listed.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;

class DetailCallback implements ResponseListener {
    final UnitQuestionListActivity activity;

    DetailCallback(UnitQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleSuccess((BookDetailResponse) response);
    }

    public void handleSuccess(BookDetailResponse bookDetailResponse) {
        activity.hideLoading();
        // Clears and refills the same list the adapter was built on, so one notify redraws every
        // row.
        activity.lessons.clear();
        activity.lessons.addAll(bookDetailResponse.book.lessons);
        if (activity.lessons.isEmpty()) {
            activity.previewContainer.setVisibility(View.GONE);
            activity.showHintView(R.drawable.bg_none, "还没有习题，去题库看看吧", new LessonEmptyClickListener(this));
        } else {
            activity.previewContainer.setVisibility(View.VISIBLE);
            activity.hideHintView();
        }
        activity.adapter.notifyDataSetChanged();
        // Load-more is turned off after each successful load.
        activity.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onFailure(BaseException bex, Throwable e) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(bex, e);
        // Lessons from an earlier load are kept on failure, so the retry hint covers only an empty
        // list.
        if (activity.lessons.isEmpty()) {
            activity.showHintView(R.drawable.bg_nonenet, new RetryHintClickListener(this));
        }
    }
}
