/*
 * Click handler bound to one student that asks the network manager to remove that student from its
 * class. It passes itself to the delete callback.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

import com.zalbevia.teacher.response.vo.Student;

class DeleteStudentClickListener implements View.OnClickListener {

    final ClassManageActivity activity;
    final Student student;
    DeleteStudentClickListener(ClassManageActivity activity,Student student){
        this.activity = activity;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        int studentId = student.id;
        // The class id is read from the student, where the load callback stored it.
        int clazzId = student.clazzId;

        activity.networkManager.deleteClassStudent(clazzId, studentId,new DeleteStudentCallback(this));
    }
}
