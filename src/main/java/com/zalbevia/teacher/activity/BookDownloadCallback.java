package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

/**
 * Follows the download of the selected questions on the progress ring. When it is done a dubbing
 * book opens its video preview and any other book the topic-by-topic preview.
 */
class BookDownloadCallback implements HomeworkManager.ProgressListener {

    final BookDetailActivity activity;

    BookDownloadCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgress(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        activity.hideProgress();
        if (success) {
            activity.homework = activity.dataService.getHomework();
            if (Book.TYPE_DUB.equals(activity.bookType)) {
                DubHwPreviewActivity.start(activity, activity.homework);
            } else {
                StudentHwDetailActivity.startPreview(activity, activity.homework);
            }
        } else if (errors != null && errors.size() > 0) {
            activity.networkManager.handleError(errors.get(0), null);
        } else {
            activity.showText("下载失败");
        }
    }
}
