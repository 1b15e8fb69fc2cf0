/*
 * Click wrapper that runs an optional callback and then cancels the dialog, so the callback still
 * sees the dialog open and a null callback just closes it.
 */
package com.zalbevia.util;

import android.app.Dialog;
import android.view.View;

final class DismissingClickListener implements View.OnClickListener{

    final View.OnClickListener listener;
    final Dialog dialog;

    DismissingClickListener(View.OnClickListener listener, Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.cancel();
    }
}
