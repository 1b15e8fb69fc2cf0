/*
 * Runs after the user confirms deletion. It shows a transparent loading overlay, then asks the
 * network manager to delete the class homework by its id, passing a DeleteHomeworkCallback that
 * receives the result. It reaches the HwCoverActivity through the HwCoverDeleteClick that created
 * it.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class HwCoverDeleteConfirmClick implements View.OnClickListener{
    final HwCoverDeleteClick deleteListener;

    HwCoverDeleteConfirmClick(HwCoverDeleteClick deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        this.deleteListener.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT.intValue());
        this.deleteListener.activity.networkManager.deleteClassHw(this.deleteListener.activity.homework.id, new DeleteHomeworkCallback(this));
    }
}
