/*
 * Spaces rows in the exercise tab's class list. Data rows after the first get a 2dp top gap, and
 * the final adapter item, if it is such a row, also gets a 13dp bottom gap.
 */
package com.zalbevia.teacher.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbevia.util.ViewUtils;

class ExerciseItemDecoration extends RecyclerView.ItemDecoration {
    final TabExerciseFragment fragment;

    ExerciseItemDecoration(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Header rows are subtracted, so the first data row has offset 0 and gets no top gap.
        int offset = position - fragment.clazzAdapter.getHeaderLayoutCount();
        if (offset >= 1) {
            outRect.top = ViewUtils.dipToPx(fragment.activity, 2);
            if (position == fragment.clazzAdapter.getItemCount() - 1) {
                outRect.bottom = ViewUtils.dipToPx(fragment.activity, 13);
            }
        }
    }
}
