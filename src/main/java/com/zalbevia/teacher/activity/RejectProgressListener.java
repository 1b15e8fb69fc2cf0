/*
 * Receives progress and completion for the rejection sent by RejectConfirmClickListener. Progress
 * values go straight to the progress view. On success it shows a message, posts an IntegerEvent
 * with clazzHwId, hides the progress view, deletes the homework files and finishes the activity.
 * On failure it shows the first error, if there is one, hides the progress view, and leaves the
 * screen open.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class RejectProgressListener implements HomeworkManager.ProgressListener {
    final RejectConfirmClickListener parent;

    RejectProgressListener(RejectConfirmClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onProgress(float percent) {
        parent.resendListener.activity.updateProgressView(percent);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        if (success) {
            parent.resendListener.activity.showText("发回重做成功");
            EventMessages.IntegerEvent event = new EventMessages.IntegerEvent(parent.resendListener.activity.clazzHwId);
            EventBusManager.getInstance().post(event);

            parent.resendListener.activity.hideProgressView();
            // Files are deleted only on success, so a failed send keeps the recorded audio.
            parent.resendListener.activity.deleteHomeworkFiles();
            parent.resendListener.activity.finish();
        } else {
            // Only errors.get(0) is shown. A failure with a null or empty list just hides the
            // progress view.
            if (errors != null && errors.size() > 0) {
                parent.resendListener.activity.networkManager.showErrorToast(errors.get(0), null);
            }
            parent.resendListener.activity.hideProgressView();
        }
    }
}
