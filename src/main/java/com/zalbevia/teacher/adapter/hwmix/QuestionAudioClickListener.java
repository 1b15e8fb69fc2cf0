/*
 * When tapped, plays the question's audio from its local path and starts the question-audio frame
 * animation on the row's audio image. Nothing happens while the activity is showing the answer.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;

class QuestionAudioClickListener implements View.OnClickListener{
    final HwMixQuestionAdapter adapter;
    final Question question;
    /**
     * Fixed at construction, so the listener always animates the holder it was created with.
     */
    final HwMixQuestionAdapter.ViewHolder holder;
    QuestionAudioClickListener(HwMixQuestionAdapter adapter, Question question, HwMixQuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.isAnswerShown) {
            adapter.audioRecordManager.playFile(adapter.homeworkManager.toLocalPath(question.audioUrl));
            adapter.mediaPlayerManager.playFrameAnimation(holder.audioImg, R.drawable.img_questionaudio_n, R.drawable.anim_hwmix_question_audio);
            // Records on the activity that question audio playback has started.
            adapter.activity.audioPlaying = true;
        }
    }
}
