/*
 * Opens an image preview for a media item list. On click it gathers the download path of every
 * image-type item, in list order, and starts the preview at the clicked image.
 */
package com.zalbevia.view;

import android.view.View;

import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;

import java.util.ArrayList;
import java.util.List;

class ImageItemClickListener implements View.OnClickListener {

    final MediaItemsView itemsView;
    final String url;

    ImageItemClickListener(MediaItemsView itemsView, String url) {
        this.itemsView = itemsView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < itemsView.items.size(); i++) {
            MediaItem item = itemsView.items.get(i);
            // type 3 is an image item
            if (item.getType() == 3) {
                imageUrls.add(GlobalSettings.getDownloadPath(item.getImgUrl()));
            }
        }
        // The index is -1 when url does not equal any of the converted download paths.
        ImagePreviewDialog.show(itemsView.context, imageUrls, imageUrls.indexOf(url));
    }

}
