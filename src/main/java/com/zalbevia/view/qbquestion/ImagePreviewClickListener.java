/*
 * Opens a preview dialog for a single media item's image when a view is clicked. The image URL
 * goes into a one-element list inside the dialog's arguments bundle, and the dialog is shown
 * through the content view's activity.
 */
package com.zalbevia.view.qbquestion;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.view.ImagePreviewDialog;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {


    final QBQuestionContentView content;
    final MediaItem item;

    ImagePreviewClickListener(QBQuestionContentView content, MediaItem item) {
        this.content = content;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(item.getImgUrl());
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the URL list under this key, so it has to read the same key.
        bundle.putStringArrayList("INTENT_IMG_PATH_LIST", imgUrls);
        dialog.setArguments(bundle);
        dialog.show(content.activity.getSupportFragmentManager(), "");
    }
}
