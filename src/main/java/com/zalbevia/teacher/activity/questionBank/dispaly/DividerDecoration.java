/*
 * Adds a 1-pixel gap under every lesson row, where the background shows through as a divider line.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DividerDecoration extends RecyclerView.ItemDecoration{
    final UnitQuestionListActivity activity;
    DividerDecoration(UnitQuestionListActivity activity){
        this.activity=activity;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }
}
