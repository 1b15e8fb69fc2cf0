/*
 * Click handler for the popup's delete-unit item that asks for confirmation before a unit is
 * deleted.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.zalbevia.view.ConfirmTextDialog;

class DeleteUnitClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    DeleteUnitClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null editable counts as editable, so only an explicit false blocks deletion with a
        // toast. The activity receives the dialog answer under request code 100.
        if (activity.lesson.editable == null || activity.lesson.editable) {
            ConfirmTextDialog.newInstance(activity.getSupportFragmentManager(), "确定删除单元及素材", "确定删除", 100).setCallback(activity);
            activity.popupWindow.dismiss();
        } else {
            activity.showText("默认单元不可删除");
        }
    }
}
