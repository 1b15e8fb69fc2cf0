/*
 * Dismisses the preview's underlying Dialog when the close button is clicked, which closes the
 * whole image preview.
 */
package com.zalbevia.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ImagePreviewDialog dialog;

    CloseClickListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
