/*
 * Removes one picture from the adapter's path list, deletes its file from disk when the file
 * exists, and refreshes the list.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import java.io.File;

class DeleteImageClickListener implements View.OnClickListener {
    final MixPublishActivity.PictureAdapter adapter;
    final int position;

    DeleteImageClickListener(MixPublishActivity.PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = new File(adapter.paths.get(position));
        adapter.paths.remove(position);
        if (file.exists()) {
            file.delete();
        }
        // Once the last path is gone, videoRecorded is reset to false; with pictures still listed
        // it keeps its value.
        if (adapter.paths.size() == 0) {
            adapter.activity.videoRecorded = false;
        }
        adapter.notifyDataSetChanged();
    }
}
