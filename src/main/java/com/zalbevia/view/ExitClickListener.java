/*
 * Closes the confirmation dialog without confirming and without calling the callback.
 */
package com.zalbevia.view;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final ConfirmTextDialog owner;

    ExitClickListener(ConfirmTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
