/*
 * Touch handler that first hides the soft keyboard and moves focus to the touched view. While the
 * activity's canRecord flag is set, it tracks drag gestures: a move sets isRecordMoved, and a
 * release or cancel clears isRecordPressed and finishes the recording if a move was seen. An
 * unmoved release is handled by RecordTimeoutTask, which checks the same flag.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class VoiceTouchListener implements View.OnTouchListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 视图容器
     */
    final HwMixQuestionAdapter.ViewHolder holder;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param holder   HwMixQuestionAdapter.ViewHolder
     * @param question Question
     */
    VoiceTouchListener(HwMixQuestionAdapter adapter, HwMixQuestionAdapter.ViewHolder holder, Question question) {
        this.adapter = adapter;
        this.holder = holder;
        this.question = question;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.activity.hideSoftKeyboard();
        // Making the view focusable in touch mode lets requestFocus take focus away from a text
        // field even when the view is only touched.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        if (adapter.activity.canRecord) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    adapter.activity.isRecordMoved = true;
                    // Returning true consumes move events, so while recording is possible they are
                    // not passed on to the view.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    adapter.activity.isRecordPressed = false;
                    if (adapter.activity.isRecordMoved) {
                        adapter.finishRecording(holder, question);
                    }
            }
        }
        return false;
    }
}
