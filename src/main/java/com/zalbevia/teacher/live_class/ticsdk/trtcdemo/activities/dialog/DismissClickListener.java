/*
 * Closes the classroom setting dialog when its full-window root view is tapped.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ClassroomSettingDialog owner;

    DismissClickListener(ClassroomSettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
