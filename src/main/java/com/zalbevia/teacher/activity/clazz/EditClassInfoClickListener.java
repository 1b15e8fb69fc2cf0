/*
 * Click handler that opens the class-name editor with the management activity's class. It does
 * nothing while the class has not loaded yet.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class EditClassInfoClickListener implements View.OnClickListener{

    final ClassManageActivity activity;

    EditClassInfoClickListener(ClassManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.clazz != null){
            UpdateClassInfoActivity.start(activity,activity.clazz);
        }
    }
}
