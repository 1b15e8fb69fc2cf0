/*
 * Sends a remind request for a single student's homework when the status badge is tapped, passing
 * the homework id to the adapter's AccountApiClient.
 */
package com.zalbevia.teacher.adapter2;

import android.view.View;

import com.zalbevia.teacher.response.vo.StudentHomework;

class RemindClickListener implements View.OnClickListener {
    final HomeworkListAdapter adapter;
    final StudentHomework homework;

    RemindClickListener(HomeworkListAdapter adapter, StudentHomework homework) {
        this.adapter = adapter;
        this.homework = homework;
    }

    @Override
    public void onClick(View v) {
        // Every tap sends a new request with its own callback.
        adapter.cache.remindStudentHw(homework.id, new RemindCallback(this));
    }
}
