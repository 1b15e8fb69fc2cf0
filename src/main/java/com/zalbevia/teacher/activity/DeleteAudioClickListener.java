/*
 * Click handler that discards the reject voice note: it cancels VoiceRecordManager's tasks,
 * deletes audioFilePath if it exists, and refreshes the audio controls.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.manager.VoiceRecordManager;

import java.io.File;

/**
* 删除语音
*/
class DeleteAudioClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RejectActivity activity;

    DeleteAudioClickListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoiceRecordManager.getInstance(activity).cancelTasks();

        File file = new File(activity.audioFilePath);
        if (file.exists()) {
            file.delete();
        }
        // Runs even when no file existed, so the controls resync either way.
        activity.updateAudioUi();
    }
}
