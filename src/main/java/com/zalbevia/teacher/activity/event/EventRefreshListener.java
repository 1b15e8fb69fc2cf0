package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

class EventRefreshListener implements d_2 {
    final EventDetailActivity activity;

    EventRefreshListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback is left empty on purpose; only the other callback reloads the whole event.
     */
    @Override
    public void a(j refreshlayout) {

    }

    @Override
    public void a_(j refreshlayout) {
        activity.loadEvent();
    }
}
