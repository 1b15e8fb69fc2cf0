/*
 * Shares the student homework through activity.shareHwToWxFriends, passing its id; studentHomework
 * must be non-null on click.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class StudentHwCoverShareFriendsClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverShareFriendsClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHwToWxFriends(activity.studentHomework.id);
    }
}
