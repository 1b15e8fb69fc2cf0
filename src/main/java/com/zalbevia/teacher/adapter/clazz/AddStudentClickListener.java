/*
 * Opens the add-student screen for the class whose button was tapped.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.view.View;

import com.zalbevia.teacher.activity.clazz.StudentAddActivity;
import com.zalbevia.teacher.response.vo.Clazz;

class AddStudentClickListener implements View.OnClickListener{
    final ClazzAdapter adapter;

    AddStudentClickListener(ClazzAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ClazzAdapter.convert resets this tag on every bind, so a recycled row yields its current
        // class.
        Clazz clazz = (Clazz)v.getTag();
        StudentAddActivity.start(v.getContext(), clazz.id);
    }

}
