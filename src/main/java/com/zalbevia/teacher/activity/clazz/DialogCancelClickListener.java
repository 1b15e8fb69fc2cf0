/*
 * Click handler that cancels the dialog it was built with. The stored credit activity reference is
 * never used here.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener{

    final CreditActivity activity;
    final Dialog dialog;
    DialogCancelClickListener(CreditActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
