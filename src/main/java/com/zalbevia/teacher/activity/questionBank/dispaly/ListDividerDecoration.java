/*
 * Reserves a one-pixel space below every RecyclerView item and none on the other sides, so items
 * are separated by a one-pixel gap.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListDividerDecoration extends RecyclerView.ItemDecoration {

    final MyQuestionListActivity activity;

    ListDividerDecoration(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }
}
