/*
 * Removes the topic's image when the delete control is clicked: deletes the local file, clears the
 * stored path, refreshes the image views and tells any registered listener.
 */
package com.zalbevia.view;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;

class DeleteImageClickListener implements View.OnClickListener {


    final EditTopicView owner;

    DeleteImageClickListener(EditTopicView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FileUtils.delete(owner.topic.localImagePath);
        // The path is cleared before updateImageVisibility runs, so that call sees the empty path.
        owner.topic.localImagePath = "";
        owner.updateImageVisibility();
        // The listener is optional, hence the null check.
        if(owner.imageDeleteListener != null){
            owner.imageDeleteListener.onImageDeleted();
        }
    }
}
