/*
 * Confirms the dialog's input when the confirm button is clicked, closing the dialog only if
 * confirm() accepts it.
 */
package com.zalbevia.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmTextDialog owner;

    ConfirmClickListener(ConfirmTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // confirm() returns false for a mismatch, blank text or an unset callback, so in those
        // cases the dialog stays open.
        boolean isSuccess = owner.confirm();
        if(isSuccess) {
            owner.dialog.dismiss();
        }
    }
}
