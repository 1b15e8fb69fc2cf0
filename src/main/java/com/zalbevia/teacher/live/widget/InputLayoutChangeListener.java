package com.zalbevia.teacher.live.widget;

import android.view.View;

/**
 * The input layout moving down means the soft keyboard has closed; the dialog then closes too.
 */
class InputLayoutChangeListener implements View.OnLayoutChangeListener {

    final InputDialog dialog;

    InputLayoutChangeListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom > oldBottom && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
