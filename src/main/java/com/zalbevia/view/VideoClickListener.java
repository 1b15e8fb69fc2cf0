/*
 * Click handler that opens VerticalVideoActivity with the url and title captured when the listener
 * was created, using the MediaItemsView's context as the starting context.
 */
package com.zalbevia.view;

import android.view.View;

import com.zalbevia.teacher.activity.VerticalVideoActivity;

class VideoClickListener implements View.OnClickListener {

    final MediaItemsView itemsView;
    final String url;
    final String title;

    VideoClickListener(MediaItemsView itemsView, String url, String title) {
        this.itemsView = itemsView;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        VerticalVideoActivity.start(itemsView.context, url, title);
    }

}
