/*
 * Opens the live class for a tapped classroom list item by reading the classroom from the clicked
 * view's tag and passing its id to the activity's gotoClassLive.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.teacher.response.vo.Classroom;

class ClassroomItemClickListener implements View.OnClickListener {
    final LiveClassRoomListActivity.ClassroomAdapter adapter;

    final LiveClassRoomListActivity activity;

    ClassroomItemClickListener(LiveClassRoomListActivity.ClassroomAdapter adapter, LiveClassRoomListActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void onClick(View v) {
        // The item view's tag must hold a Classroom. Any other type throws ClassCastException, and
        // a missing tag fails when the id is read.
        Classroom classroom = (Classroom)v.getTag();
        this.activity.mActivity.gotoClassLive(classroom.id);
    }
}
