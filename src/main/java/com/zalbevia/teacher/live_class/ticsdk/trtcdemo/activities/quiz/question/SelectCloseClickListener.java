/*
 * Close-button handler for SelectStudentDialog that only reports onClose to the listener; it
 * dismisses nothing itself, so the listener must close the dialog.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;

class SelectCloseClickListener implements View.OnClickListener {
    final SelectStudentDialog owner;

    SelectCloseClickListener(SelectStudentDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        //结束提问回调
        if( owner.listener != null ){
            owner.listener.onClose();
        }
    }
}
