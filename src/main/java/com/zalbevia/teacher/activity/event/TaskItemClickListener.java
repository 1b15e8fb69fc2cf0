/*
 * Click handler for a work item. It reads the StudentTask stored as the clicked view's tag and
 * asks the adapter to download its video; any other tag type fails the cast.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.response.vo.StudentTask;

class TaskItemClickListener implements View.OnClickListener {
    final EventCompetitionDetailActivity.BaseWorkAdapter adapter;

    TaskItemClickListener(EventCompetitionDetailActivity.BaseWorkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StudentTask task = (StudentTask) v.getTag();
        adapter.downloadVideo(task);
    }
}
