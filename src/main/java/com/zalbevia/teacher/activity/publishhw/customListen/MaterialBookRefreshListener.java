package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Refresh listener for the material book list. a_ calls loadBooks(), and a does nothing.
 */
class MaterialBookRefreshListener implements d_2 {
    final MaterialBookListActivity activity;

    MaterialBookRefreshListener(MaterialBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshlayout) {

    }

    @Override
    public void a_(j refreshlayout) {
        activity.loadBooks();
    }
}
