/*
 * Toggles the mirror setting from the classroom setting dialog. It persists the new state in
 * preferences and reports it to the dialog's listener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;
import android.widget.ImageView;

import com.zalbevia.util.StorageUtils;

class MirrorControlClickListener implements View.OnClickListener {

    final ImageView view;

    final ClassroomSettingDialog settingDialog;

    MirrorControlClickListener(ClassroomSettingDialog settingDialog, ImageView view) {
        this.settingDialog = settingDialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing: the icon state is not flipped and nothing is
        // stored. The stored value and the callback both use the flipped selection.
        if (settingDialog.listener != null) {
            view.setSelected(!view.isSelected());
            StorageUtils.putBoolean(settingDialog.activity, "com_tiantian_student_perpetual", "LIVE_SETTING_MIRROR", view.isSelected());
            settingDialog.listener.onMirrorChanged(view.isSelected());
        }
    }
}
