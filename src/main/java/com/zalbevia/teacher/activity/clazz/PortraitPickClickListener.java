/*
 * Click handler that lets the user choose where a new class portrait comes from. It offers a
 * two-item list, and the choice goes to the portrait source listener.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.AlertDialog;
import android.view.View;

class PortraitPickClickListener implements View.OnClickListener{

    final ClassManageActivity activity;

    PortraitPickClickListener(ClassManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ignored until the class has loaded.
        if(activity.clazz != null){
            //choose photo
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            String[] types = {"拍照", "从相册中选择"};
            b.setItems(types, new PortraitSourceDialogListener(this));
            b.create().show();
        }
    }
}
