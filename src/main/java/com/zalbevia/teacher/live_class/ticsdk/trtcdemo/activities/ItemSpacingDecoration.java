/*
 * Spaces out classroom list items by adding a 16 dp top offset above each item except the first.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbevia.util.ViewUtils;

class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final LiveClassRoomListActivity activity;

    ItemSpacingDecoration(LiveClassRoomListActivity activity) {
        this.activity = activity;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // An item with no adapter position returns -1 here, which is not 0, so it also gets the
        // offset.
        int position = parent.getChildAdapterPosition(view);
        if (position != 0)
            outRect.top = ViewUtils.dipToPx(this.activity.mActivity, 16);
    }
}
