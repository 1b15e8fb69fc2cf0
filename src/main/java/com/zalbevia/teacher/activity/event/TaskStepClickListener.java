/*
 * Click on a task row. A task with status 3, the same state the adapter shows as waiting, only
 * shows a message. Any other task opens the detail screen with its task id, titled "Day" plus the
 * step index with no space, for example "Day3" followed by the fixed suffix.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.response.vo.Step;
import com.zalbevia.teacher.response.vo.Task;

class TaskStepClickListener implements View.OnClickListener {
    final Task task;
    final Step step;
    final TaskStepAdapter adapter;

    TaskStepClickListener(TaskStepAdapter adapter, Task task, Step step) {
        this.adapter = adapter;
        this.task = task;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        if (task.status == 3) {
            adapter.activity.showText("任务还没有发布");
        } else {
            TaskDetailActivity.start(adapter.activity.mActivity, "Day" + step.idx + "任务详情", task.id);
        }
    }
}
