/*
 * Closes the classroom setting dialog and then asks its listener to refresh.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ClassroomSettingDialog owner;

    RefreshClickListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens even when no listener is set.
        owner.dialog.dismiss();

        if (owner.listener != null) {
            owner.listener.onRefresh();
        }
    }
}
