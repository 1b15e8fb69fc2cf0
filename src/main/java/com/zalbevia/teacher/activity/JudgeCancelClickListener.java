/*
 * Only dismisses the dialog it was built with; the typed comment is not copied onto the homework,
 * as JudgeConfirmClickListener does.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the judge dialog without submitting.
 */
class JudgeCancelClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Dialog dialog;

    JudgeCancelClickListener(StudentHwCoverActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
