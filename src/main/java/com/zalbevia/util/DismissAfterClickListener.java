/*
 * Wraps a view click listener so the wrapped listener runs first and the dialog is dismissed after
 * it returns; if the wrapped listener throws, the dismiss is skipped.
 */
package com.zalbevia.util;

import android.app.Dialog;
import android.view.View;

final class DismissAfterClickListener implements View.OnClickListener {

    final View.OnClickListener listener;
    final Dialog dialog;

    DismissAfterClickListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        dialog.dismiss();
    }

}
