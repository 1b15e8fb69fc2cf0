/*
 * Shares the current student's statistics to Wx friends using activity.studentId, then dismisses
 * the share dialog.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentStatShareFriendsClickListener implements View.OnClickListener {

    final StudentStatActivity activity;

    StudentStatShareFriendsClickListener(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.shareStatToWxFriends(activity.studentId);
        activity.shareDialog.dismiss();
    }

}
