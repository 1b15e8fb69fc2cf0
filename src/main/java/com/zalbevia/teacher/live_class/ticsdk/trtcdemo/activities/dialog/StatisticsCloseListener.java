/*
 * Handles the close button of ClassStatisticsDialog: it dismisses the fragment first, then calls
 * the registered OnCloseListener if one is set, so the listener runs after dismissal has been
 * requested.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class StatisticsCloseListener implements View.OnClickListener {
    final ClassStatisticsDialog dialog;

    StatisticsCloseListener(ClassStatisticsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.closeListener != null) {
            dialog.closeListener.onClose();
        }
    }
}
