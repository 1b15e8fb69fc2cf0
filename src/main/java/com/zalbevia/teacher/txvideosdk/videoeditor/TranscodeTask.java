package com.zalbevia.teacher.txvideosdk.videoeditor;

import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.util.CommonUtils;

/**
 * The cut is small enough: it becomes the topic video as it is, and the editor closes.
 */
class TranscodeTask implements Runnable {
    final TCVideoEditorActivity activity;

    TranscodeTask(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.copyFile(activity.outputPath, HomeworkManager.getCurrent().getTopicVideoPath());
        activity.deleteOutputFile();
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
