/*
 * State listener for a finished comment recording: on start it plays the recorded file, keeps a
 * timestamped copy in the adapter's list of recordings and refreshes the list; on stop it only
 * ends the loading state and refreshes.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.util.CommonUtils;

/**
 * Plays the finished comment recording and adds a copy of it to the list.
 */
class AudioRecordCallback implements StateListener {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder;

    AudioRecordCallback(final StudentHwCoverActivity.AnswerItemAdapter owner, final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onStart() {
        owner.activity.hideLoading();
        // 开始播放
        String audioPath = owner.activity.dataManager.getCommentAudioPath();
        // playFile reports whether playback began; only then is the icon shown and kept as
        // playingImage, so later code can reach the view that is playing.
        if (owner.activity.audioPlayer.playFile(audioPath)) {
            holder.playIcon.setVisibility(View.VISIBLE);
            owner.playingImage = holder.playIcon;
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // The copy goes to a new timestamped path so the next recording, which is written to the
        // same comment path, does not overwrite this one; the list keeps the copy's path.
        String targetPath = owner.activity.appendTimestamp(owner.activity.dataManager.getCommentAudioPath());
        CommonUtils.copyFile(audioPath, targetPath);
        owner.audioPaths.add(targetPath);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        owner.activity.hideLoading();
        owner.notifyDataSetChanged();
    }
}
