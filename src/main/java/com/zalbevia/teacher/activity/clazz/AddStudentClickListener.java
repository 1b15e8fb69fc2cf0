/*
 * Click handler that opens the student-adding screen for the class id held by the owning
 * class-management activity.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class AddStudentClickListener implements View.OnClickListener{

    final ClassManageActivity activity;

    AddStudentClickListener(ClassManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StudentAddActivity.start(v.getContext(), activity.classId);
    }
}
