/*
 * Item click handler for the class-info student list. It maps a list position to an adapter item
 * and opens that student's profile web page.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.StudentMedalActivity;
import com.zalbevia.teacher.response.vo.ClassStudent;

/**
 * Opens the medal page of the tapped student.
 */
class StudentItemClickListener implements AdapterView.OnItemClickListener{
    final ClassInfoActivity activity;

    StudentItemClickListener(ClassInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows are ignored. Positions count the headers, so the adapter index
        // subtracts them: position 3 with one header gives item 2.
        if(position >= activity.studentList.getHeaderViewsCount()){
            try{
                int intposition = position - activity.studentList.getHeaderViewsCount();
                ClassStudent clazzStudent = (ClassStudent) activity.adapter.getItem(intposition);
                StudentMedalActivity.start(activity,clazzStudent.student.profileWebUrl);
            }catch (Exception e){
            }
        }
    }
}
