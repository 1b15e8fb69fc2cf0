/*
 * Opens ImagePreviewDialog on the topic's locally stored image when the image is clicked.
 */
package com.zalbevia.view;

import android.view.View;

class PreviewImageClickListener implements View.OnClickListener {

    final EditTopicView owner;

    PreviewImageClickListener(EditTopicView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ImagePreviewDialog.show(owner.getContext(), owner.topic.localImagePath);
    }
}
