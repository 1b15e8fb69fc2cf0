/*
 * Handles the preview-homework reply that BookDownloadClickListener requests and installs the
 * returned homework on the book detail activity. A reply with topics gets the selected grade
 * book's ids and a BookSelectResult built from the checked lessons and topics. It is then handed
 * to the homework manager, and syncBookData runs only if the manager reports it arrangeable. A
 * reply without topics, or a failed request, only shows a message. Both paths hide the loading
 * view and make the publish button clickable again, undoing what the click listener did before
 * sending the request.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.vo.BookSelectResult;
import com.zalbevia.teacher.response.HwDetailResponse;

class BookDownloadCallback implements ResponseListener {
    final BookDownloadClickListener owner;

    BookDownloadCallback(BookDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        handleDetailResponse((HwDetailResponse) data);
    }

    public void handleDetailResponse(HwDetailResponse response) {
        owner.activity.hideLoading();
        // Overwrites whatever grade and book ids the reply carried with those of the activity's
        // grade book.
        response.homework.gradeId = owner.activity.gradeBook.gradeId;
        response.homework.bookId = owner.activity.gradeBook.bookId;
        owner.activity.homework = response.homework;
        // A null or empty topic list falls through to the generic problem message, and nothing is
        // set on the manager.
        if (owner.activity.homework.topics != null && owner.activity.homework.topics.size() > 0) {
            //attach the book selection result to the homework
            BookSelectResult bookSelectResult = new BookSelectResult();
            bookSelectResult.bookName = owner.activity.gradeBook.book.info;
            bookSelectResult.bookLessons = owner.activity.lessonAdapter.getCheckedLessons();
            bookSelectResult.bookPages = owner.activity.lessonAdapter.getCheckedTopics();
            owner.activity.homework.nativeBookSelectResult = bookSelectResult;
            owner.activity.homeworkManager.setHomework(owner.activity.homework);
            if (!owner.activity.homeworkManager.isArrangeable()) {
                owner.activity.showText("练习兼容性检查失败");
            } else {
                owner.activity.syncBookData();
            }
        } else {
            owner.activity.showText("练习出了一点问题");
        }
        owner.activity.publishBtn.setClickable(true);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        owner.activity.networkManager.handleError(error, t);
        owner.activity.hideLoading();
        owner.activity.publishBtn.setClickable(true);
    }
}
