package com.zalbevia.teacher.live.widget;

import android.view.View;

import com.zalbevia.teacher.R;

class OutsideClickListener implements View.OnClickListener {
    final InputDialog dialog;

    OutsideClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on any click whose source view is not the inner input layout.
        if (v.getId() != R.id.rl_inputdlg_view) {
            this.dialog.dismiss();
        }
    }
}
