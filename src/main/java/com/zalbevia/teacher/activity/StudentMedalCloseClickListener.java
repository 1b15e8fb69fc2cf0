/*
 * Close button of StudentMedalActivity; a tap just finishes the activity and posts no event.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentMedalCloseClickListener implements View.OnClickListener {

    final StudentMedalActivity activity;

    StudentMedalCloseClickListener(StudentMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
