/*
 * Dismisses StudentStatActivity's share dialog when its panel is tapped, without sharing anything.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentStatSharePanelClickListener implements View.OnClickListener {

    final StudentStatActivity activity;

    StudentStatSharePanelClickListener(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dismissShareDialog();
    }

}
