/*
 * Permission callback for recording a comment. Once permission is granted and the press is still
 * held, it starts recording to the comment audio path. If that works, it stops video and audio
 * playback, shows the record view, keeps the holder as currentHolder and shows the mic view with a
 * time limit callback.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

/**
 * Starts recording once the permission is granted and the touch is still held.
 */
class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder;

    RecordPermissionCallback(final StudentHwCoverActivity.AnswerItemAdapter owner, final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted(final int action) {
        // touchPending is cleared on release, so a grant that arrives after the finger lifted
        // starts nothing.
        if (owner.activity.touchPending) {
            // recording takes startRecording's result, so a failed start leaves it false and skips
            // the steps below.
            owner.activity.recording = VoiceRecordManager.getInstance(owner.activity).startRecording(owner.activity.dataManager.getCommentAudioPath());
            if (owner.activity.recording) {
                if (owner.activity.videoView != null) {
                    owner.activity.videoView.stopPlayback();
                }
                owner.activity.audioPlayer.stopPlayback();
                owner.activity.recordView.setVisibility(View.VISIBLE);
                // currentHolder is the holder that RecordTimeLimitCallback stops when the time
                // limit is reached.
                owner.currentHolder = holder;
                //显示按下麦克风图标
                owner.activity.showMicView(owner.activity.recordView, owner.activity.audioPlayer, new RecordTimeLimitCallback(this));
            }
        }
    }

    @Override
    public void onPermissionFailed(final int action) {
    }
}
