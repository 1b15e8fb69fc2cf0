/*
 * Sends the ids of all selected students in StudentListActivity, in one request, to be added to
 * the class homework activity.classHwId.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.Student;

import java.util.ArrayList;
import java.util.List;

class StudentListPublishClickListener implements View.OnClickListener {

    final StudentListActivity activity;

    StudentListPublishClickListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        List<Integer> studentIds = new ArrayList<Integer>();

        for (Student student : activity.students) {
            if (student.isSelected)
                studentIds.add(student.id);
        }

        // With no student selected, nothing is sent and a hint asks for at least one; no loading
        // overlay is shown while the request runs.
        if (studentIds.size() > 0) {
            activity.networkManager.publishNewStudentsToClassHw(activity.classHwId, studentIds, new StudentListPublishCallback(this));
        }
        else {
            activity.showText("请至少选择一个学生!");
        }
    }

}
