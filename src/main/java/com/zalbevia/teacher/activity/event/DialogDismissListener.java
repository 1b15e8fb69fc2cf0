/*
 * Click handler that dismisses the dialog handed to its constructor, so any view it is attached to
 * closes that one dialog.
 */
package com.zalbevia.teacher.activity.event;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final EventDetailActivity activity;
    final Dialog dialog;

    DialogDismissListener(EventDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
