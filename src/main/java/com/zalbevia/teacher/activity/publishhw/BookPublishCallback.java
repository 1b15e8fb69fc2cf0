/*
 * Handles the preview-homework reply that BookPublishClickListener requests for publishing. A
 * reply with topics gets the grade book's ids, the activity's type label as its info and a
 * BookSelectResult of the checked lessons and topics. It is then set on the homework manager. If
 * the manager reports it arrangeable, publish type 5 starts MixPublishActivity with 5, and every
 * other type posts a BookSelectEvent and finishes the activity. Every outcome, including a failed
 * request, makes the preview button clickable again.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.vo.BookSelectResult;
import com.zalbevia.teacher.response.HwDetailResponse;
import com.zalbevia.teacher.response.vo.Homework;

import java.util.List;

class BookPublishCallback implements ResponseListener {
    final BookPublishClickListener owner;

    BookPublishCallback(BookPublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        handleDetailResponse((HwDetailResponse) data);
    }

    public void handleDetailResponse(HwDetailResponse response) {
        // Loading is hidden before any branch runs, so each outcome below only has to restore the
        // preview button.
        owner.activity.hideLoading();
        response.homework.gradeId = owner.activity.gradeBook.gradeId;
        response.homework.bookId = owner.activity.gradeBook.bookId;
        Homework homework = response.homework;
        List topics = homework.topics;
        if (topics != null && topics.size() > 0) {
            homework.info = owner.activity.getTypeLabel();
            BookSelectResult bookSelectResult = new BookSelectResult();
            bookSelectResult.bookName = owner.activity.gradeBook.book.info;
            bookSelectResult.bookLessons = owner.activity.lessonAdapter.getCheckedLessons();
            bookSelectResult.bookPages = owner.activity.lessonAdapter.getCheckedTopics();
            homework.nativeBookSelectResult = bookSelectResult;
            owner.activity.homeworkManager.setHomework(homework);
            if (!owner.activity.homeworkManager.isArrangeable()) {
                owner.activity.showText("练习兼容性检查失败");
                owner.activity.previewBtn.setClickable(true);
            } else {
                owner.activity.previewBtn.setClickable(true);
                // With publish type 5 this activity stays open and the mix publish screen is
                // started on top of it. Other types return the selection through the event bus and
                // close the activity.
                if (owner.activity.publishType == 5) {
                    MixPublishActivity.start(owner.activity.mActivity, 5);
                } else {
                    EventMessages.BookSelectEvent event = new EventMessages.BookSelectEvent();
                    EventBusManager.getInstance().post(event);
                    owner.activity.finish();
                }
            }
        } else {
            owner.activity.showText("练习出了一点问题");
            owner.activity.hideLoading();
            owner.activity.previewBtn.setClickable(true);
        }
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        owner.activity.networkManager.handleError(error, t);
        owner.activity.hideLoading();
        owner.activity.previewBtn.setClickable(true);
    }
}
