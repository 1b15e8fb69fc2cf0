/*
 * When run, rebinds every row of the given RecyclerView; ItemDragCallback posts it after a drag
 * ends.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.support.v7.widget.RecyclerView;

class NotifyRunnable implements Runnable{
    final MyQuestionListActivity.ItemDragCallback adapter;
    final RecyclerView view;
    NotifyRunnable(MyQuestionListActivity.ItemDragCallback adapter, RecyclerView view){
        this.adapter=adapter;
        this.view=view;
    }
    @Override
    public void run() {
        view.getAdapter().notifyDataSetChanged();
    }
}
