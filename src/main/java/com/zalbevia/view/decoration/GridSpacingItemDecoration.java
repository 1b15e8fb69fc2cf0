package com.zalbevia.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Even gaps in a grid of spanCount columns: spacing (dp) between cells, on the outer edges and
 * under each row. The adapter's headerCount first and footerCount last items are left alone.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    final int spanCount;
    final int spacing;
    final int headerCount;
    final int footerCount;

    public GridSpacingItemDecoration(int spanCount, int spacingDp, int headerCount, int footerCount) {
        this.spanCount = spanCount;
        this.spacing = ConvertUtils.dp2px(spacingDp);
        this.headerCount = headerCount;
        this.footerCount = footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) return;
        if (position < headerCount || position >= parent.getAdapter().getItemCount() - footerCount) return;
        position -= headerCount;
        int column = position % spanCount;
        // Each cell takes its share of the row's spanCount + 1 gaps, so all cells stay the same width.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
