/*
 * Plays a teacher comment's audio file and starts the speaker icon's frame animation in the row.
 * It also stores its question as the adapter's currentQuestion, which TeacherReportAdapter.getView
 * compares with each bound question, so that a recycled or rebound row keeps the animation only
 * for the question being played.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;

class CommentAudioClickListener implements View.OnClickListener {
    /**
     * 所属适配器
     */
    final TeacherReportAdapter adapter;

    /**
     * 音频地址
     */
    final String audioPath;

    /**
     * 问题
     */
    final Question question;

    /**
     * 视图持有者
     */
    final TeacherReportAdapter.ViewHolder holder;

    /**
     * 构造器
     * @param adapter  TeacherReportAdapter
     * @param audioPath String
     * @param question Question
     * @param holder   TeacherReportAdapter.ViewHolder
     */
    CommentAudioClickListener(TeacherReportAdapter adapter, String audioPath, Question question, TeacherReportAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.audioPath = audioPath;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.audioPlayerManager.playFile(audioPath);
        adapter.currentQuestion = question;
        adapter.animationManager.playFrameAnimation(holder.voiceImg, R.drawable.img_questionaudio_n, R.drawable.anim_hwmix_question_audio);
    }
}
