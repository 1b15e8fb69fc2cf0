/*
 * Handles a homework preview response. It checks that the returned homework has configured
 * questions and optionally attaches the chosen book and lessons. It then installs the homework in
 * the current HomeworkManager and, if the arrangeability check passes, either opens the mixed
 * publish screen or submits it at once. Each failure path shows a message or reports the network
 * error, and the loading view is hidden on both success and failure.
 */
package com.zalbevia.teacher.activity.questionBank;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.vo.BookSelectResult;
import com.zalbevia.teacher.response.HwDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.util.StorageUtils;

import java.util.List;

final class PreviewHomeworkCallback implements ResponseListener {
    final BaseActivity activity;
    /**
     * A raw list of the selected lessons; it may be null, in which case no book data is attached.
     */
    final List lessons;
    final Book book;
    final boolean toMixPublish;

    PreviewHomeworkCallback(BaseActivity activity, List lessons, Book book, boolean toMixPublish) {
        this.activity = activity;
        this.lessons = lessons;
        this.book = book;
        this.toMixPublish = toMixPublish;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onHwDetailLoaded((HwDetailResponse) response);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.getNetworkManager().handleError(e, throwable);
        activity.hideLoading();
    }

    public void onHwDetailLoaded(HwDetailResponse r) {
        activity.hideLoading();
        Homework hw = r.homework;
        // A homework with no question package, or with no configured questions, is rejected with a
        // message and goes no further.
        if (hw.qbQuestionPackage == null
                || StorageUtils.isListEmpty(hw.qbQuestionPackage.configuredQuestions)) {
            activity.showText("练习出了一点问题");
        } else {
            // Book data is attached only when both the lessons and the book are present.
            if (lessons != null && book != null) {
                BookSelectResult sr = new BookSelectResult();
                sr.bookName = book.info;
                sr.bookLessons = lessons;
                hw.bookId = book.id;
                hw.nativeBookSelectResult = sr;
                hw.info = QuestionBankHelper.buildLessonInfo(lessons);
            }

            HomeworkManager hm = HomeworkManager.getCurrent();
            hm.setHomework(hw);
            if (!hm.isArrangeable()) {
                activity.showText("练习兼容性检查失败");
            } else {
                if (toMixPublish) {
                    MixPublishActivity.start(activity, 6);
                } else {
                    // Submits with type 1 through the helper, which shows progress and opens the
                    // result screen on success.
                    QuestionBankHelper.submitHomework(activity, (byte) 1);
                }
            }
        }
    }
}
