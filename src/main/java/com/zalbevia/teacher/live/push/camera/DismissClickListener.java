/*
 * Dismisses the fragment's dialog on click; the dialog field is set in onCreateDialog, where this
 * listener is attached to the root view.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AudienceDialogFragment dialogFragment;

    DismissClickListener(AudienceDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.dialog.dismiss();
    }
}
