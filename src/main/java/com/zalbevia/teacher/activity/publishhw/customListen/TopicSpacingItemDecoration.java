/*
 * Item decoration that spaces the topic tabs horizontally: 12 dp before the first tab, 6 dp before
 * each other tab and 10 dp after the last.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

class TopicSpacingItemDecoration extends RecyclerView.ItemDecoration{
    final EditCustomListenReadActivity activity;
    TopicSpacingItemDecoration(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // The first-position check comes first, so a single tab gets 12 dp left and no right gap;
        // with three tabs, the left offsets are 12, 6 and 6, plus 10 on the right of the third.
        if (position == 0) {
            outRect.left = ConvertUtils.dp2px(12);
        } else if (position == count - 1) {
            outRect.left = ConvertUtils.dp2px(6);
            outRect.right =ConvertUtils.dp2px(10);
        } else {
            outRect.left = ConvertUtils.dp2px(6);
        }
    }
}
