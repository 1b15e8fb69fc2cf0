package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Refresh listener for the album list. a_ calls loadData(), and a does nothing.
 */
class AlbumListRefreshListener implements d_2{
    final MyAlbumListActivity activity;
    AlbumListRefreshListener(MyAlbumListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(j refreshlayout) {

    }

    @Override
    public void a_(j refreshlayout) {
        activity.loadLessons();
    }
}
