/*
 * Passes the id of the tapped live room in RecordManagerActivity's list to gotoWatchLive.
 */
package com.zalbevia.teacher.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Liveroom;

class LiveRoomItemClickListener implements AdapterView.OnItemClickListener {
    final RecordManagerActivity activity;

    LiveRoomItemClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // List positions include header rows, so the header count is subtracted. With one header,
        // tapping position 3 reads adapter item 2.
        Liveroom liveRoom = activity.adapter.getLiveroom(position - activity.listView.getHeaderViewsCount());
        activity.gotoWatchLive(liveRoom.id);
    }
}
