/*
 * Toggles a student's selection when its row is tapped.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.Student;

class StudentListItemClickListener implements AdapterView.OnItemClickListener {

    final StudentListActivity activity;

    StudentListItemClickListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Student student = (Student) activity.studentAdapter.getItem(position);
        // The flag is kept on the Student object; StudentListPublishClickListener reads isSelected
        // from activity.students, and the redraw updates the row.
        student.isSelected = !student.isSelected;

        activity.studentAdapter.notifyDataSetChanged();

    }

}
