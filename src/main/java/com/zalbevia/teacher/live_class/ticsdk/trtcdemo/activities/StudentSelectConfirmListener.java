/*
 * Confirm action of the student picker. With no student selected, it shows a hint and stays open.
 * Otherwise it posts a StudentListEvent carrying the selected students on the event bus and
 * finishes, so the result travels by event rather than as an activity result.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class StudentSelectConfirmListener implements View.OnClickListener {

    final SelectStudentActivity activity;

    StudentSelectConfirmListener(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击完成后，
        if (activity.studentAdapter.getSelectedCount() == 0) {
            activity.showText("请至少选择一名学生");
        } else {
            EventMessages.StudentListEvent studentEvent = new EventMessages.StudentListEvent();
            studentEvent.students = activity.studentAdapter.getSelectedStudents();
            EventBusManager.getInstance().post(studentEvent);
            activity.finish();
        }
    }
}
