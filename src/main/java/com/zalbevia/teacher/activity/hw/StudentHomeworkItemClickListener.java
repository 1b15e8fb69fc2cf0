/*
 * Opens a student's submitted homework from the cover's list. Rows in mode 1 only show a toast.
 * Submitted rows with status 2 or 3 go to a web page through a config request for types 14, 15, 17
 * and 18, and to StudentHwCoverActivity for other types.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;

class StudentHomeworkItemClickListener implements AdapterView.OnItemClickListener {
    final HwCoverActivity activity;

    StudentHomeworkItemClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has header rows, so the header count is subtracted: with one header, position 1
        // maps to adapter item 0.
        StudentHomework studentHomework = (StudentHomework) activity.studentAdapter.getItem(position - activity.pullListView.getHeaderViewsCount());
        if (studentHomework.mode == 1) {
            activity.showText("磨耳练习无需查看");
            return;
        }
        if (studentHomework.status == 3 || studentHomework.status == 2) {
            if (studentHomework.type == 14 || studentHomework.type == 15) {
                activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                activity.networkManager.loadVAppConfig(3, new StudentHomeworkVAppCallback(this, studentHomework));
            } else if (studentHomework.type == 17 || studentHomework.type == 18) {
                activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                activity.networkManager.loadVAppConfig(12,
                        new StudentHomeworkVAppRetryCallback(this, studentHomework));
            } else {
                StudentHwCoverActivity.startCoverForClass(activity, studentHomework, activity.homework);
            }
        } else if (studentHomework.status == 1) {
            activity.showText("练习还未提交");
        }
    }
}
