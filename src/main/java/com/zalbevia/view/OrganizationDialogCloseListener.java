/*
 * Close-button handler that dismisses the organization dialog without calling its chosen-listener,
 * so the selection is dropped.
 */
package com.zalbevia.view;

import android.view.View;

class OrganizationDialogCloseListener implements View.OnClickListener {

    final OrganizationChooseDialog dialog;

    OrganizationDialogCloseListener(OrganizationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
