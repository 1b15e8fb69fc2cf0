/*
 * Passes a tap on the change-password confirm button to ModifyPasswordActivity.submit, which does
 * the form's actual work.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The confirm button of the change-password form.
 */
class EnsureClickListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    EnsureClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
