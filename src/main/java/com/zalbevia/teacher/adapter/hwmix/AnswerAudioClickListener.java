/*
 * Forwards a click to HwMixQuestionAdapter.playRecord with the holder and audio path captured at
 * construction, so each listener instance is bound to one row and one audio file.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;

class AnswerAudioClickListener implements View.OnClickListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 所属视图持有者
     */
    final HwMixQuestionAdapter.ViewHolder holder;

    /**
     * 音频地址
     */
    final String audioPath;

    /**
     * 构造器
     *
     * @param adapter   HwMixQuestionAdapter
     * @param holder    HwMixQuestionAdapter.ViewHolder
     * @param audioPath String
     */
    AnswerAudioClickListener(HwMixQuestionAdapter adapter, HwMixQuestionAdapter.ViewHolder holder, String audioPath) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioPath = audioPath;
    }

    @Override
    public void onClick(View v) {
        // The path is fixed when the listener is created, so a rebound row needs a new listener to
        // play a different file.
        adapter.playRecord(holder, audioPath);
    }
}
