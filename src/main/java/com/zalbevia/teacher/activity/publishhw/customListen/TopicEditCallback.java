/*
 * Image-delete listener for the topic editor that rebinds the topic tab strip after an image is
 * removed.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.view.EditTopicView;

class TopicEditCallback implements EditTopicView.ImageDeleteListener{
    final EditCustomListenReadActivity activity;
    TopicEditCallback(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageDeleted() {
        activity.topicAdapter.notifyDataSetChanged();
    }
}
