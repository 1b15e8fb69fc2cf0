/*
 * Ties one touch gesture to VoiceRecordManager through a shared ready flag: the touch handler sets
 * it on down, the permission callback starts recording only while it still holds, and up clears it
 * before finishing. Finishing reports back through onStop, which rebuilds the judge row from the
 * saved comment.
 */
package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

/**
 * Hold to record the judge voice comment of StudentHwCoverActivity: down asks for the permission
 * and starts recording to the comment audio path, up or cancel finishes it and refreshes the judge
 * row.
 */
class CoverJudgeRecordTouchListener implements View.OnTouchListener, PermissionHelper.PermissionCallback, StateListener {
    final StudentHwCoverActivity activity;
    /**
     * True from a press until its release, so a permission grant arriving after release starts
     * nothing.
     */
    boolean ready;

    CoverJudgeRecordTouchListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ready = true;
                activity.getRecordAudioPermission(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release that follows a press finishes, so a repeated up or cancel
                // finishes once.
                if (ready) {
                    ready = false;
                    VoiceRecordManager.getInstance(activity).finishRecording(
                            activity.homeworkManager.getCommentAudioPath(), this);
                }
                break;
        }
        // Consumes every event so the later up or cancel reaches this listener.
        return true;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (ready) {
            VoiceRecordManager.getInstance(activity).startRecording(activity.homeworkManager.getCommentAudioPath());
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        activity.setupJudgeAudio();
    }
}
