/*
 * Removes one recording from the list when not recording: it stops any playback first, then drops
 * the path at this row's position and refreshes the adapter.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class RemoveRecordClickListener implements View.OnClickListener {
    final MixPublishActivity.RecordAdapter adapter;
    final int position;

    RemoveRecordClickListener(MixPublishActivity.RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isRecording) {
            return;
        }
        adapter.activity.mediaManager.stopPlayback();
        adapter.recordPaths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
