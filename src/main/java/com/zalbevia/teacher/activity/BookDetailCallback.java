/*
 * Response listener for the book detail request. Success casts the response and merges the topics
 * of every lesson, in lesson order, into a single list for the adapter, then refreshes the publish
 * bar. Failure reports the error through the network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the book and lists the topics of all its lessons. Without any loaded detail a failure
 * shows the no-network hint, whose tap reloads.
 */
class BookDetailCallback implements ResponseListener {

    final BookDetailActivity activity;

    BookDetailCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onBookDetail((BookDetailResponse) response);
    }

    public void onBookDetail(BookDetailResponse response) {
        // Stored first, so that a later failed reload can see that a detail is already on screen.
        activity.detailResponse = response;
        activity.hideLoading();
        List<Topic> topics = new ArrayList<>();
        // A null book or lesson list leaves the adapter with no topics instead of failing. For
        // example, lessons with 2 and 3 topics give 5 rows.
        if (response.book != null && response.book.lessons != null) {
            for (Lesson lesson : response.book.lessons) {
                if (lesson.topics != null) {
                    topics.addAll(lesson.topics);
                }
            }
        }
        activity.adapter.setTopics(topics);
        activity.adapter.notifyDataSetChanged();
        activity.refreshPublishBar();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.handleError(e, throwable);
        activity.hideLoading();
        // After an earlier success, a failed reload keeps the old topics on screen and shows no
        // hint.
        if (activity.detailResponse == null) {
            activity.showHintView(R.drawable.bg_nonenet, activity.clickListener);
        }
    }
}
