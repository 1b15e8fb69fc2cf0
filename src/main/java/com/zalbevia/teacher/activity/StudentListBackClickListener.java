/*
 * Back button of StudentListActivity: it posts an IntegerEvent with no value on the event bus and
 * then finishes, so subscribers are told the screen was left.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class StudentListBackClickListener implements View.OnClickListener {

    final StudentListActivity activity;

    StudentListBackClickListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBusManager.getInstance().post(new EventMessages.IntegerEvent());
        activity.finish();
    }

}
