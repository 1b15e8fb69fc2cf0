/*
 * Save handler for the class-name editor. It sends the trimmed name as a class update and routes
 * the result to the update callback.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class SubmitClassInfoClickListener implements View.OnClickListener{

    final UpdateClassInfoActivity activity;

    SubmitClassInfoClickListener(UpdateClassInfoActivity a){
        activity = a;
    }
    @Override
    public void onClick(View v) {
        String name = activity.infoEdit.getText().toString().trim();
        // The callback hides this loading state on both success and failure.
        activity.showLoading("正在提交", BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.updateClassInfo(activity.clazz.id, null,name, new UpdateClassInfoCallback(this));
    }
}
