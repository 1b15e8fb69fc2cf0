package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

/**
 * Toggles the adapter-wide playback for this question's audio, then rebinds its foreign text so it
 * matches the new state.
 */
class PlayAudioClickListener implements View.OnClickListener {
    final MarkPagerAdapter adapter;
    final Question question;
    final MarkPagerAdapter.ViewHolder holder;

    PlayAudioClickListener(MarkPagerAdapter adapter, Question question, MarkPagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // showScores (playing) belongs to the adapter, so a tap on any question while audio plays stops it
        // instead of starting another.
        if (adapter.showScores) {
            adapter.audioManager.stopPlayback();
            adapter.showScores = false;
        } else {
            adapter.activity.mode = 1;
            adapter.audioManager.playFile(adapter.topicManager.toLocalPath(question
                    .audioUrl));
            adapter.showScores = true;
        }
        // Runs after the flag flips, so the text is bound against the new showScores value.
        adapter.bindForeignText(holder.foreignText, question);
    }
}
