/*
 * Asks for confirmation before sending the homework back. Only the dialog's confirm button,
 * through RejectConfirmClickListener, starts the submit; the cancel action is null.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
* 重做作业逻辑
*/
class RejectClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RejectActivity activity;

    RejectClickListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //发回重做
        activity.showConfirmCancelDialog("是否发回给学生重新练习?", new RejectConfirmClickListener(this), null);
    }
}
