/*
 * Progress listener for the upload started by StudentHwCoverUploadDialogClickListener, and each
 * progress value goes to updateProgressView. On success it shows a message, posts an IntegerEvent
 * with classHomeworkId and finishes the activity. On failure only the first error in the list is
 * reported.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class StudentHwCoverUploadCallback implements HomeworkManager.ProgressListener {

    final StudentHwCoverUploadDialogClickListener listener;

    StudentHwCoverUploadCallback(StudentHwCoverUploadDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        if (success) {
            listener.activity.showText("判分成功");
            EventBusManager.getInstance().post(new EventMessages.IntegerEvent(listener.activity.studentHomework.classHomeworkId));

            listener.activity.finish();
        } else if (errors != null && errors.size() > 0) {
            listener.activity.networkManager.handleError(errors.get(0), null);
        }
        // The progress view is hidden in every outcome, including a failure with a null or empty
        // error list.
        listener.activity.hideProgressView();
    }

    @Override
    public void onProgress(float progress) {
        listener.activity.updateProgressView(progress);
    }
}
