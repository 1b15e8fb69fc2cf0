/*
 * Runnable holding a topic drag callback and a RecyclerView; when run, it makes the view's adapter
 * rebind every row through notifyDataSetChanged.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.support.v7.widget.RecyclerView;

class AdapterRefreshTask implements Runnable {
    final EditCustomListenReadActivity.TopicDragCallback task;
    final RecyclerView recyclerView;

    AdapterRefreshTask(EditCustomListenReadActivity.TopicDragCallback task, RecyclerView recyclerView) {
        this.task = task;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
