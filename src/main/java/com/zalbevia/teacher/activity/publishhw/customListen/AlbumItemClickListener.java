/*
 * Child click handler for the album's lesson rows that opens the detail screen for the tapped
 * lesson.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AlbumItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MyAlbumListActivity activity;
    AlbumItemClickListener(MyAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes activity.lessons, so that list must stay in step with the adapter rows.
        AlbumDetailActivity.start(activity.mActivity,  activity.lessons.get(position));
    }
}
