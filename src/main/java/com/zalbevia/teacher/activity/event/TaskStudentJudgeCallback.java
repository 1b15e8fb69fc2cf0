/*
 * Response listener for the judging request on the student list screen. It hides the loading
 * indicator on both outcomes. On success it turns the returned students into homework, groups the
 * homework by student and opens the judging screen with the total count.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.hw.StudentHwJudgeActivity;
import com.zalbevia.teacher.response.TeacherTaskClassStudentListResponse;

import java.util.List;

class TaskStudentJudgeCallback implements ResponseListener {

    final TaskStudentListActivity activity;

    TaskStudentJudgeCallback(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleJudgeStudents((TeacherTaskClassStudentListResponse) response);
    }

    public void handleJudgeStudents(TeacherTaskClassStudentListResponse response) {
        activity.hideLoading();
        // A null or empty student list and a list with no homework both end in the same message,
        // so the judging screen opens only when there is work to judge.
        if (response.students != null && response.students.size() > 0) {
            List works = activity.extractHomeworks(response.students);
            if (works.size() > 0) {
                List stus = activity.groupByStudent(works);
                StudentHwJudgeActivity.start(activity.mActivity, works.size(), stus);
            } else {
                activity.showText("没有符合条件的练习");
            }
        } else {
            activity.showText("没有符合条件的练习");
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.networkManager.handleError(e, t);
    }
}
