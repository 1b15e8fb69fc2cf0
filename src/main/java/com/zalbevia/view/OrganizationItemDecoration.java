/*
 * Adds vertical spacing between organization rows by giving every row after the first a 14 dp top
 * offset, converted to pixels with the dialog's activity.
 */
package com.zalbevia.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbevia.util.ViewUtils;

class OrganizationItemDecoration extends RecyclerView.ItemDecoration {

    final OrganizationChooseDialog dialog;

    OrganizationItemDecoration(OrganizationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, and neither does RecyclerView.NO_POSITION (-1), which is
        // returned for a view no longer bound to an adapter item.
        if (itemPosition > 0) {
            outRect.top = ViewUtils.dipToPx(dialog.activity, 14);
        }
    }

}
