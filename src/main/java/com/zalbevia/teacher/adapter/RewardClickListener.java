/*
 * Starts a credit reward for one student row. It posts a ShareEvent, then asks the adapter's
 * AccountApiClient to reward the student by id. RewardCallback updates the row's button when the
 * reply arrives.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.ClassStudent;

class RewardClickListener implements View.OnClickListener {
    final StudentListAdapter adapter;
    final ClassStudent student;
    final TextView donateButton;

    RewardClickListener(StudentListAdapter adapter, ClassStudent student, TextView donateButton) {
        this.adapter = adapter;
        this.student = student;
        this.donateButton = donateButton;
    }

    @Override
    public void onClick(View v) {
        EventBusManager.getInstance().post(new EventMessages.ShareEvent());
        adapter.rewardManager.rewardStudentCredit(student.id, new RewardCallback(this));
    }
}
