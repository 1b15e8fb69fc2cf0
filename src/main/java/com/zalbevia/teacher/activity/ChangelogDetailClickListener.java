/*
 * Built per change-log row with its item and position; a click shows a transparent loading view
 * and requests that item's detail by id, giving ChangelogDetailCallback this listener and the
 * clicked view for its context.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.Changelog;

class ChangelogDetailClickListener implements View.OnClickListener {

    final ChangeLogListActivity.ChangelogAdapter outer;
    final Changelog changelog;
    final int position;

    ChangelogDetailClickListener(ChangeLogListActivity.ChangelogAdapter outer, Changelog changelog, int position) {
        this.outer = outer;
        this.changelog = changelog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        outer.activity.networkManager.loadChangelogDetail(changelog.id, new ChangelogDetailCallback(this, v));
    }
}
