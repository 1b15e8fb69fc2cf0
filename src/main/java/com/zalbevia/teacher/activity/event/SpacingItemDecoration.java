/*
 * Adds 10 dp below every list item except the last; the parent must have an adapter attached,
 * because its item count is read on each call.
 */
package com.zalbevia.teacher.activity.event;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final EventDetailActivity activity;

    SpacingItemDecoration(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int postion = parent.getChildAdapterPosition(view);
        // Example: with 3 items, positions 0 and 1 get a 10 dp bottom offset and position 2 gets
        // none.
        if (postion != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = ConvertUtils.dp2px(10);
        }
    }
}
