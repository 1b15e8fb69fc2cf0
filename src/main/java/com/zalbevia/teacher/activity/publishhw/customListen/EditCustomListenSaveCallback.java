/*
 * Tracks a save submitted through HomeworkManager. Progress goes to the activity's progress view.
 * On completion the right text button is re-enabled, a success message or the first error is
 * shown, and the progress view is hidden.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class EditCustomListenSaveCallback implements HomeworkManager.ProgressListener {
    final EditCustomListenReadActivity activity;

    EditCustomListenSaveCallback(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        activity.getRightTextView().setEnabled(true);
        if (success) {
            activity.showText("保存成功");
        } else if (errors != null && errors.size() > 0) {
            activity.networkManager.handleError(errors.get(0), null);
        }
        activity.hideProgressView();
    }
}
