/*
 * Plays the recorded answer audio for a question and starts a frame animation on the row's play
 * button. Playback only starts when the adapter returns a non-null audio path for the question and
 * a file exists at that path; any current playback is stopped first.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;

import java.io.File;

class PlayAnswerClickListener implements View.OnClickListener {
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
     * @param question Question
     * @param holder   HwMixQuestionAdapter.ViewHolder
     */
    PlayAnswerClickListener(HwMixQuestionAdapter adapter, Question question, HwMixQuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getAudioPath(question) != null) {
            adapter.audioRecordManager.stopPlayback();
            if (new File(adapter.getAudioPath(question)).exists()) {
                // The file handed to the player is derived from question.answer.mediaUrl through
                // toLocalPath, while the existence check above used getAudioPath.
                adapter.audioRecordManager.playFile(adapter.homeworkManager.toLocalPath(question.answer.mediaUrl));
                adapter.mediaPlayerManager.playFrameAnimation(holder.recordPlay, R.drawable.btn_hw_answer, R.drawable.anim_playanswer);
            }
        }
    }
}
