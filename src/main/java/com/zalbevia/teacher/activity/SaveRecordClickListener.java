/*
 * Commits a recording: when a temporary take exists it is copied to videoPath, the temp files are
 * deleted, a ScrollEvent is posted and the activity finishes.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.ViewUtils;

/**
* 保存录制内容
*/
class SaveRecordClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RecordActivity activity;

    SaveRecordClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClickWithin flags for a 3000 ms window are ignored, so a repeat tap
        // during the copy does nothing.
        if (ViewUtils.isFastClickWithin(3000L))
            return;

        if (FileUtils.isFileExists(activity.tempVideoPath)) {
            // The copy must happen before deleteTempFiles; in the reverse order the take would be
            // lost.
            CommonUtils.copyFile(activity.tempVideoPath, activity.videoPath);
            activity.deleteTempFiles();
            EventMessages.ScrollEvent event = new EventMessages.ScrollEvent();
            EventBusManager.getInstance().post(event);

            activity.finish();
        } else if (!FileUtils.isFileExists(activity.videoPath)) {
            activity.showText("您还没有录像");
        }
    }
}
