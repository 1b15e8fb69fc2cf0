/*
 * Click handler that opens the class-management screen for the class id held by the owning
 * class-info activity.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class ClassManageClickListener implements View.OnClickListener{

    final ClassInfoActivity activity;

    ClassManageClickListener(ClassInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ClassManageActivity.start(activity,activity.classId);
    }
}
