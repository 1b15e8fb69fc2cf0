/*
 * Row click handler for a class on the task detail screen. It opens that class's student list for
 * the task, or shows a no-students message when the class has no students.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.response.vo.ClazzBrief;

class TaskDetailClassClickListener implements View.OnClickListener{

    final TaskDetailClassAdapter adapter;
    final ClazzBrief item;

    TaskDetailClassClickListener(TaskDetailClassAdapter adapter,ClazzBrief item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(item.taskTotalStudentCount!=0){
            TaskStudentListActivity.startForClass(adapter.activity.mActivity,adapter.activity.taskId,item.id);
        }else {
            adapter.activity.showText("暂无学生");
        }
    }
}
