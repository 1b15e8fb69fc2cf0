package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.c.a.a.a.a_2;

class AlbumItemClickListener implements a_2.a_3 {
    final MyAlbumListActivity activity;
    AlbumItemClickListener(MyAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 adapter, View view, int position) {
        // Position indexes activity.lessons, so the adapter rows must mirror that list.
        AlbumDetailActivity.start(activity.mActivity,  activity.lessons.get(position));
    }
}
