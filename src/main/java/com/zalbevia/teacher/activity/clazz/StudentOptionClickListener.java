/*
 * Click handler for a student row's option control. It reaches the management activity through the
 * adapter and asks it to confirm deleting that student.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

import com.zalbevia.teacher.response.vo.Student;

class StudentOptionClickListener implements View.OnClickListener {
    final ClassManageActivity.StudentAdapter actions;
    final Student student;
    StudentOptionClickListener(ClassManageActivity.StudentAdapter actions, Student student){
        this.actions = actions;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        actions.activity.confirmDelete(this.student);
    }
}
