/*
 * Forwards a click on a grid item to VideoGridView's item listener with the item's fixed index,
 * and does nothing while no listener is set.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {
    final VideoGridView grid;
    final int index;

    VideoItemClickListener(VideoGridView grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    public void onClick(View v) {
        if (grid.itemClickListener != null) {
            grid.itemClickListener.onItemClick(v, this.index);
        }
    }
}
