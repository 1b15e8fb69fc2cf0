/*
 * Runnable posted 100 ms after the record button is released. It finishes the recording only if
 * recording had started and no move gesture was seen, leaving the moved case to
 * VoiceTouchListener.
 */
package com.zalbevia.teacher.adapter.hwmix;

class RecordTimeoutTask implements Runnable {
    final VoiceRecordTouchListener touchListener;

    /**
     * 构造器
     *
     * @param touchListener VoiceRecordTouchListener
     */
    RecordTimeoutTask(VoiceRecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (touchListener.adapter.activity.canRecord && !touchListener.adapter.activity.isRecordMoved) {
            touchListener.adapter.finishRecording(touchListener.holder, touchListener.question);
        }
    }
}
