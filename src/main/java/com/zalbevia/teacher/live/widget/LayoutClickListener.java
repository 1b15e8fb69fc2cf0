package com.zalbevia.teacher.live.widget;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {
    final InputDialog dialog;

    LayoutClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The window token is taken while the dialog is still showing, before dismiss.
        this.dialog.inputMethodManager.hideSoftInputFromWindow(this.dialog.editText.getWindowToken(), 0);
        this.dialog.dismiss();
    }
}
