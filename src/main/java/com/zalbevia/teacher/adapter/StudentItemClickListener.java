/*
 * Toggles a tapped student's selection in the StudentSelectAdapter, then refreshes the count shown
 * by the SelectStudentActivity and redraws the list; the context must be that activity.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.SelectStudentActivity;
import com.zalbevia.teacher.response.vo.Student;

class StudentItemClickListener implements View.OnClickListener {
    final StudentSelectAdapter adapter;
    final Context context;

    StudentItemClickListener(StudentSelectAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Student student = ((StudentSelectAdapter.StudentViewHolder) v.getTag()).student;
        // Caps the selection at 9: with 9 or more already chosen only deselecting works, and a tap
        // that would add shows a limit message instead.
        if (adapter.getSelectedCount() > 8 && ! adapter.isStudentSelected(student.id)) {
            adapter.activity.showText("人数已经超过最大限制");
        } else {
            if (adapter.isStudentSelected(student.id)) {
                adapter.removeStudent(student.id);
            } else {
                adapter.selectedStudents.add(student);
            }
            ((SelectStudentActivity)this.context).refreshSelectedCount();
            adapter.notifyDataSetChanged();
        }
    }
}
