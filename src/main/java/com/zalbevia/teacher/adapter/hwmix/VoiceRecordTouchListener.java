/*
 * Press-and-hold handler for the record button. A press sets isRecordPressed and requests
 * record-audio permission, and the permission callback starts the recording. Release or cancel
 * clears the flag and posts RecordTimeoutTask 100 ms later on the activity's record view to finish
 * the recording.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class VoiceRecordTouchListener implements View.OnTouchListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 视图持有者
     */
    final HwMixQuestionAdapter.ViewHolder holder;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param question Question
     * @param holder   HwMixQuestionAdapter.ViewHolder
     */
    VoiceRecordTouchListener(HwMixQuestionAdapter adapter, Question question, HwMixQuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.activity.isRecordPressed = true;
                adapter.activity.getRecordAudioPermission(new RecordPermissionListener(this));
                // Returning true on ACTION_DOWN is what makes the view keep delivering the later
                // UP and CANCEL events to this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.activity.isRecordPressed = false;
                // No break follows, so control leaves the switch and the method returns false for
                // UP, CANCEL and every other action.
                adapter.activity.recordView.postDelayed(new RecordTimeoutTask(this), 100);
        }
        return false;
    }
}
