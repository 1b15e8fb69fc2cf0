/*
 * Network callback for the class-management screen's load. On success it stores the whole response
 * and the class in the activity, rebuilds the student list from the class, then refreshes the
 * adapter and the header. On failure it only hides loading and reports the error, so the prior
 * data stays.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassInfoResponse;
import com.zalbevia.teacher.response.vo.ClassStudent;
import com.zalbevia.teacher.response.vo.Student;

import java.util.ArrayList;

class ClassManageLoadCallback implements ResponseListener{

    final ClassManageActivity activity;

    ClassManageLoadCallback(ClassManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleManageClassInfo((ClassInfoResponse)response);
    }

    public void handleManageClassInfo(ClassInfoResponse response) {
        activity.hideLoading();
        if(response != null){
            //success
            activity.response = response;
            activity.clazz = response.clazz;

            // Unlike the class-info screen, only the Student objects are kept, and a missing or
            // empty roster gives an empty list with no hint.
            activity.students = new ArrayList<Student>();
            if(activity.clazz.classStudents != null && activity.clazz.classStudents.size() > 0) {
                for (ClassStudent classStudent : activity.clazz.classStudents) {
                    // Sets the class id that delete clicks later read from each student.
                    classStudent.student.clazzId = activity.classId;
                    activity.students.add(classStudent.student);
                }
            }
            activity.adapter.clear();
            activity.adapter.addAll(activity.students);
            activity.adapter.notifyDataSetChanged();
            activity.refreshHeader();
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
