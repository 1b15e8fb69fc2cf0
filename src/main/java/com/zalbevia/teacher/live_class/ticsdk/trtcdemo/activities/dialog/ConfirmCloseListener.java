/*
 * Closes the dialog built by ClassLiveConfirmDialog when its confirm button is clicked, by
 * dismissing the inner Dialog directly.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final ClassLiveConfirmDialog dialog;

    ConfirmCloseListener(ClassLiveConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
