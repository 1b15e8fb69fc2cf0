/*
 * Confirm-button handler that dismisses the organization dialog and then reports currentIndex to
 * the listener, if one is set. The index is the last row tapped, or the starting index if no row
 * was tapped.
 */
package com.zalbevia.view;

import android.view.View;

class OrganizationDialogConfirmListener implements View.OnClickListener {

    final OrganizationChooseDialog dialog;

    OrganizationDialogConfirmListener(OrganizationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSelected(dialog.currentIndex);
        }
    }

}
