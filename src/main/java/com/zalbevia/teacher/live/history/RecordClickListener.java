/*
 * Opens the detail screen for one live-room history entry when its row is tapped, using the
 * adapter's context and the entry's liveroomId.
 */
package com.zalbevia.teacher.live.history;

import android.view.View;

import com.zalbevia.teacher.response.vo.LiveroomLog;

class RecordClickListener implements View.OnClickListener {
    final LiveroomLogAdapter adapter;
    final LiveroomLog log;

    RecordClickListener(LiveroomLogAdapter adapter, LiveroomLog log) {
        this.adapter = adapter;
        this.log = log;
    }

    @Override
    public void onClick(View v) {
        LiveroomLogDetailActivity.start(adapter.context, log.liveroomId);
    }
}
