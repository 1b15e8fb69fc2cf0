package com.zalbevia.teacher.activity;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Routes the refresh layout's two callbacks: load-more fetches the next page, and refresh reloads
 * from page one.
 */
class MessageListRefreshListener implements d_2 {
    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void a(j smartRefreshLayout) {
        activity.loadNextPage();
    }

    // 重新加载
    @Override
    public void a_(j smartRefreshLayout) {
        activity.loadFirstPage();
    }
}
