/*
 * Network callback for the class-info screen's load request. On success it copies the returned
 * class into the activity, sets the title and fills the list adapter with the class's students, or
 * shows an empty-state hint if there are none. On failure it reports the error, and it shows a
 * network hint only when no students are held yet. Both hint buttons retry by calling the
 * activity's loadData again.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassInfoResponse;
import com.zalbevia.teacher.response.vo.ClassStudent;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;

class ClassInfoLoadCallback implements ResponseListener{

    final ClassInfoActivity activity;
    ClassInfoLoadCallback(ClassInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleClassInfo((ClassInfoResponse)response);
    }

    /**
     * A null response only hides loading and leaves the previous data and list untouched.
     */
    public void handleClassInfo(ClassInfoResponse response) {
        activity.hideLoading();
        if(response != null){
            //success
            activity.clazz = response.clazz;
            activity.setTitle(activity.clazz.info);
            activity.adapter.clear();
            activity.students = new ArrayList<ClassStudent>();
            if(activity.clazz.classStudents != null && activity.clazz.classStudents.size() > 0) {
                for(ClassStudent classStudent : activity.clazz.classStudents){
                    // Each student is stamped with the activity's class id, overwriting whatever
                    // id the response carried.
                    classStudent.student.clazzId = activity.classId;
                    activity.students.add(classStudent);
                }
                activity.adapter.clear();
                activity.adapter.addAll(activity.students);
            }else{
                //的确没有
                activity.showHintView(R.drawable.bg_nonestudent, new EmptyHintRetryListener(this));
            }
        }
    }



    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
        // A list loaded earlier stays visible after a failed refresh. The hint appears only when
        // the student list is null or empty.
        if(StorageUtils.isListEmpty(activity.students)) {
            activity.showHintView(R.drawable.bg_nonenet, new NetworkHintRetryListener(this));
        }
    }
}
