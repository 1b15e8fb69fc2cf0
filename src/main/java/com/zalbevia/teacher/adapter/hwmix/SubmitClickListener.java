/*
 * Click handler that stops any audio playback and then asks the adapter to delete the recording
 * for its holder and question.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class SubmitClickListener implements View.OnClickListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 所属视图持有者
     */
    final HwMixQuestionAdapter.ViewHolder holder;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param holder   HwMixQuestionAdapter.ViewHolder
     * @param question Question
     */
    SubmitClickListener(HwMixQuestionAdapter adapter, HwMixQuestionAdapter.ViewHolder holder, Question question) {
        this.adapter = adapter;
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Order matters: stopping first keeps the player from still playing the recording while
        // deleteRecord removes it.
        adapter.audioRecordManager.stopPlayback();
        adapter.deleteRecord(holder, question);
    }
}
