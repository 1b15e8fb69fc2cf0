/*
 * Item decoration for the task detail list that puts a 1dp gap above each row and leaves adapter
 * position 0 flush.
 */
package com.zalbevia.teacher.activity.event;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

class TaskDetailItemDecoration extends RecyclerView.ItemDecoration {

    final TaskDetailActivity activity;

    TaskDetailItemDecoration(TaskDetailActivity parent){
        activity = parent;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 1dp gap above every item except the first
        if(parent.getChildAdapterPosition(view)!=0){
            // dp2px converts for the screen density, so the gap keeps the same physical size on
            // every device.
            outRect.top = ConvertUtils.dp2px(1f);
        }
    }
}
