/*
 * Forwards download progress to the activity's progress view. On success it preloads the current
 * homework's images with an ExerciseLoadCallback. On failure it reports only the first error, or a
 * download-failed message when the list is null or empty, and then hides the progress view.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class BookDownloadProgressListener implements HomeworkManager.ProgressListener {
    final BookDetailActivity activity;

    BookDownloadProgressListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        if (success) {
            activity.homeworkManager.preloadImages(activity.homeworkManager.getHomework(), activity, new ExerciseLoadCallback(this));
        } else {
            if (errors != null && errors.size() > 0) {
                activity.networkManager.handleError(errors.get(0), null);
            } else {
                activity.showText("下载失败");
            }
            activity.hideProgressView();
        }
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }
}
