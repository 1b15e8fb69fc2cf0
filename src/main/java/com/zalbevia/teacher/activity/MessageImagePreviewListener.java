/*
 * Click handler for a message image: it reads the image path stored in the clicked view's tag and
 * shows it in ImagePreviewDialog as a one-item list.
 */
package com.zalbevia.teacher.activity;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.view.ImagePreviewDialog;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

class MessageImagePreviewListener implements View.OnClickListener {
    final MessageListActivity.MessageAdapter adapter;

    MessageImagePreviewListener(MessageListActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String imagePath = (String) v.getTag();
        // A view whose tag is null or empty does nothing; the cast above expects the tag to hold a
        // String.
        if (StringUtils.isNotEmpty(imagePath)) {
            ArrayList<String> imagePathList = new ArrayList<>();
            imagePathList.add(imagePath);
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("INTENT_IMG_PATH_LIST", imagePathList);
            imagePreviewDialog.setArguments(bundle);
            imagePreviewDialog.show(adapter.activity.mActivity.getSupportFragmentManager(), "");
        }
    }
}
