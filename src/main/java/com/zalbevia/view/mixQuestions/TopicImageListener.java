/*
 * Opens an ImagePreviewDialog over the topic's list of images when tapped. The list is passed
 * under INTENT_IMG_PATH_LIST, and the dialog is shown through the TopicContentView's activity.
 */
package com.zalbevia.view.mixQuestions;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.view.ImagePreviewDialog;

import java.util.ArrayList;

class TopicImageListener implements View.OnClickListener {
    final TopicContentView view;
    /**
     * A raw ArrayList that is passed to putStringArrayList, so it is expected to hold String
     * paths.
     */
    final ArrayList imageList;

    TopicImageListener(TopicContentView view, ArrayList imageList) {
        this.view = view;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View view) {
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("INTENT_IMG_PATH_LIST", imageList);
        dialog.setArguments(args);
        dialog.show(this.view.activity.getSupportFragmentManager(), "");
    }
}
