/*
 * Removes one question row from the topic editor's adapter on click, but refuses when it is the
 * last remaining question. If that question's recording is the one playing, playback is stopped
 * first.
 */
package com.zalbevia.view;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.ToastUtil;

class DeleteAudioClickListener implements View.OnClickListener {

    final EditTopicView.QuestionAdapter owner;
    final Question question;
    final BaseViewHolder holder;

    DeleteAudioClickListener(EditTopicView.QuestionAdapter owner, Question question, BaseViewHolder holder) {
        this.owner = owner;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.questions.size() > 1) {
            AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance(owner.editTopicView.getContext());
            // Playback is stopped before the file is deleted, so the player is no longer reading
            // it when it goes.
            if (audioPlayer.isPlayingPath(question.localAudioPath)) {
                audioPlayer.stopPlayback();
                FileUtils.delete(question.localAudioPath);
            }
            // The holder's layout position counts header rows, so the header count is subtracted
            // to get the list index; for example, position 3 with one header removes questions[2].
            owner.questions.remove(holder.getLayoutPosition() - owner.getHeaderLayoutCount());
            owner.notifyDataSetChanged();
        } else {
            ToastUtil.showShort("至少保留一个音频");
        }
    }
}
