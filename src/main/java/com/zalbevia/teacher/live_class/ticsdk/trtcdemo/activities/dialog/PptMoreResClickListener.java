/*
 * Opens a confirmation dialog that tells the teacher where teaching resources are uploaded.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class PptMoreResClickListener implements View.OnClickListener {

    final PptSelectDialog owner;

    PptMoreResClickListener(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClassLiveConfirmDialog.newInstance(owner.activity, "请去学校管理后台\n上传教学需要的资源", "#FF7E59");
    }
}
