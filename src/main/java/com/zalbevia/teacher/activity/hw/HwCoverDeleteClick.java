/*
 * First step of deleting a class homework: it asks the user to confirm, with
 * HwCoverDeleteConfirmClick doing the delete and a no-op listener for cancel.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwCoverDeleteClick implements View.OnClickListener {
    final HwCoverActivity activity;

    HwCoverDeleteClick(HwCoverActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showConfirmCancelDialog("确定要删除本次练习吗", new HwCoverDeleteConfirmClick(this), new NoOpClickListener(this) );
        // Closes the popup menu that held the delete option once the dialog is showing.
        this.activity.popupWindow.dismiss();
    }
}
