/*
 * Plays one saved recording when its row is tapped, unless a recording is in progress, and on
 * successful playback shows and animates that row's playing icon.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class PlayRecordClickListener implements View.OnClickListener {
    final MixPublishActivity.RecordAdapter adapter;
    final int position;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    PlayRecordClickListener(MixPublishActivity.RecordAdapter adapter, int position, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isRecording) {
            return;
        }
        // playFile reports whether playback started; only then do the icon and playingImage
        // change.
        if (adapter.activity.mediaManager.playFile(adapter.recordPaths.get(position))) {
            holder.playingIcon.setVisibility(View.VISIBLE);
            // Stores this icon as the adapter's playingImage, the same field RecordUploadCallback
            // sets when it plays a new take.
            adapter.playingImage = holder.playingIcon;
            AnimationDrawable ad = (AnimationDrawable) holder.playingIcon.getDrawable();
            if (ad != null) {
                ad.start();
            }
        }
    }
}
