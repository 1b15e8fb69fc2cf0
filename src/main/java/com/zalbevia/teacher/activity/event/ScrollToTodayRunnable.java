/*
 * Scrolls the detail screen's step list so the first task starting today sits at the top; if no
 * task starts today it does nothing.
 */
package com.zalbevia.teacher.activity.event;

import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.zalbevia.teacher.response.vo.Task;

class ScrollToTodayRunnable implements Runnable {

    final EventDetailCallback callback;

    ScrollToTodayRunnable(EventDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        for (int i = 0; i < callback.activity.tasks.size(); i++) {
            if (TimeUtils.isToday(((Task) callback.activity.tasks.get(i)).startTime)) {
                ((LinearLayoutManager) callback.activity.stepRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }
}
