/*
 * Click handler that opens a two-item dialog on the profile screen, offering to take a photo or to
 * choose one from the album; AvatarSourceItemListener receives the chosen row index.
 */
package com.zalbevia.teacher.activity;

import android.app.AlertDialog;
import android.view.View;

class AvatarPickClickListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    AvatarPickClickListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{"拍照", "从相册中选择"}, new AvatarSourceItemListener(this));
        builder.create().show();
    }
}
