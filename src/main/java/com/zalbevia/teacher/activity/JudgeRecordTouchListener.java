package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.teacher.manager.VoiceRecordManager;

/**
 * Hold to record the judge comment: pressing starts recording into the comment file, lifting
 * stops it and the judge row then offers the recording.
 */
class JudgeRecordTouchListener implements View.OnTouchListener, StateListener {

    final StudentHwDetailActivity activity;

    JudgeRecordTouchListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.audioPlayer.stopPlayback();
                VoiceRecordManager.getInstance(activity).startRecording(activity.dataManager.getCommentAudioPath());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VoiceRecordManager.getInstance(activity).finishRecording(activity.dataManager.getCommentAudioPath(), this);
                break;
        }
        // True keeps the later UP and CANCEL events coming.
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        activity.showJudge();
    }
}
