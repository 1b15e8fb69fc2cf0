/*
 * Per-row click handler that passes its tag and the clicked view to selectTag, making that tag the
 * single selection.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

import com.zalbevia.teacher.response.vo.LiveroomTag;

class TagClickListener implements View.OnClickListener {
    final TagAdapter adapter;
    final LiveroomTag tag;
    TagClickListener(TagAdapter adapter, LiveroomTag tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        adapter.selectTag(tag,v);
    }
}
