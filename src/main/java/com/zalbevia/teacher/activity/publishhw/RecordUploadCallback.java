/*
 * Responds to a StateListener: on start it hides loading, plays the fresh audio file and shows the
 * row's playing icon if playback begins, then copies the file to a timestamped path and lists that
 * copy; on stop it hides loading and refreshes.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.util.Log;
import android.view.View;

import com.zalbevia.teacher.listener.StateListener;

class RecordUploadCallback implements StateListener {
    final MixPublishActivity.RecordAdapter adapter;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    RecordUploadCallback(MixPublishActivity.RecordAdapter adapter, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStart() {
        Log.d("hide aaaaaaaaa?","      "+ MixPublishActivity.isMainThread());
        adapter.activity.hideLoading();
        String originAudioPath = adapter.activity.homeworkManager.getPublishAudioPath();

        if (adapter.activity.mediaManager.playFile(originAudioPath)) {
            holder.playingIcon.setVisibility(View.VISIBLE);
            adapter.playingImage = holder.playingIcon;
        } else {
            holder.playingIcon.setVisibility(View.GONE);
        }

        // The copy gets its own path because every recording is started on the same publish audio
        // path, so the next take would overwrite an entry that pointed there.
        String timestampedPath = adapter.activity.makeTimestampedPath(adapter.activity.homeworkManager.getPublishAudioPath());
        adapter.activity.copyFile(originAudioPath, timestampedPath);
        adapter.recordPaths.add(timestampedPath);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        adapter.activity.hideLoading();
        adapter.notifyDataSetChanged();
    }
}
