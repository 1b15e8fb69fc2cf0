package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

/**
 * Tapping the no-network hint hides it only when refreshLayout.autoRefresh() returns true.
 */
class AlbumDetailNetRetryListener implements View.OnClickListener {
    final AlbumDetailCallback parent;

    AlbumDetailNetRetryListener(AlbumDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.refreshLayout.autoRefresh()) {
            parent.activity.hideHintView();
        }
    }
}
