/*
 * Click handler for a classroom row's statistics action. It reads the Classroom stored as the
 * clicked view's tag and opens ClassStatisticsActivity for that classroom's id.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.teacher.response.vo.Classroom;

class ClassroomStatsClickListener implements View.OnClickListener {

    final LiveClassRoomListActivity.ClassroomAdapter listHolder;
    final LiveClassRoomListActivity listActivity;

    ClassroomStatsClickListener(LiveClassRoomListActivity.ClassroomAdapter holder, LiveClassRoomListActivity listActivity) {
        this.listHolder = holder;
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        // The adapter must tag the view with a Classroom before a click; any other tag makes this
        // cast throw.
        Classroom classroom = (Classroom) v.getTag();
        ClassStatisticsActivity.start(listActivity.mActivity, classroom.id);
    }
}
