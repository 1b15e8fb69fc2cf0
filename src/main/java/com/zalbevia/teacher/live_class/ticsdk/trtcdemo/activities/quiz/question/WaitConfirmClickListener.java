/*
 * Confirm-button handler for WaitSelectDialog that only dismisses the dialog, reporting nothing to
 * any listener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;

class WaitConfirmClickListener implements View.OnClickListener {
    final WaitSelectDialog owner;

    WaitConfirmClickListener(WaitSelectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        owner.dialog.dismiss();
    }
}
