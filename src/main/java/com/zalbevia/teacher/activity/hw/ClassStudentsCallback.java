/*
 * Receives the student list for the class homework requested by ClassStudentsClickListener, and
 * either opens StudentListActivity with it or shows a toast when the list is null or empty. On
 * both success and failure it hides loading and dismisses the cover's popupWindow.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.StudentListActivity;
import com.zalbevia.teacher.response.StudentListResponse;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

class ClassStudentsCallback implements ResponseListener {
    final ClassStudentsClickListener owner;

    ClassStudentsCallback(ClassStudentsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The raw ResponseListener hands over a BaseResponse, so a response that is not a
        // StudentListResponse throws ClassCastException here.
        handleStudentList((StudentListResponse) response);
    }

    public void handleStudentList(StudentListResponse response) {
        owner.activity.hideLoading();
        List<Student> list = response.studentList;
        if (list != null && list.size() > 0) {
            StudentListActivity.launch(owner.activity, owner.activity.homework.id, list);
        } else {
            owner.activity.showText("本次练习所有学生都收到了");
        }
        owner.activity.popupWindow.dismiss();
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(exception, exceptionDetail);
        owner.activity.popupWindow.dismiss();
    }
}
