/*
 * Spaces event list cards: 14dp on both sides of every item, 16dp above the first item only, and
 * 12dp below every item except the last.
 */
package com.zalbevia.teacher.activity.event;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

class EventItemDecoration extends RecyclerView.ItemDecoration {

    final EventListActivity activity;

    EventItemDecoration(EventListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int postion = parent.getChildAdapterPosition(view);
        // This holds the last position, not the count: with 3 items it is 2, so positions 0 and 1
        // get a bottom gap and position 2 does not.
        int itemCount = parent.getAdapter().getItemCount() - 1;

        if (postion == 0) {
            outRect.top = ConvertUtils.dp2px(16.0F);
        }
        if (postion != itemCount) {
            outRect.bottom = ConvertUtils.dp2px(12.0F);
        }

        outRect.left = ConvertUtils.dp2px(14.0F);
        outRect.right = ConvertUtils.dp2px(14.0F);

    }

}
