/*
 * Row click handler for a student on the task student list that chooses an action from the task's
 * statuses. A submitted task opens the homework cover screen unless its mode has nothing to
 * review. Statuses 4 and 5 only show a message.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.hw.StudentHwCoverActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Task;

class TaskStudentClickListener implements View.OnClickListener{

    final TaskStudentListAdapter adapter;
    final Task item;

    TaskStudentClickListener(TaskStudentListAdapter adapter,Task item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // studentTaskStatus is checked for null before unboxing, and status 3 takes precedence
        // over the task's status field.
        if (item.studentTaskStatus != null && item.studentTaskStatus == 3) {
            StudentHomework homework = item.relatedWork.studentHomework;
            // mode 1 is listening practice, which has nothing to review
            if (homework.mode == 1) {
                adapter.activity.showText("磨耳练习无需查看");
            } else {
                StudentHwCoverActivity.startCoverWithType(adapter.activity.mActivity, homework, 2);
            }
        }else if(item.status==4){
            adapter.activity.showText("该学生未打卡");
        }else if(item.status==5){
            // Any other status combination makes the click do nothing.
            adapter.activity.showText("该学生缺卡");
        }
    }
}
