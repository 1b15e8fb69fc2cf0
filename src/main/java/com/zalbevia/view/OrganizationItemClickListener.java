package com.zalbevia.view;

import android.view.View;

/**
 * Stores the tapped position as the dialog's current index.
 */
class OrganizationItemClickListener implements com.c.a.a.a.a_2.b_2 {

    final OrganizationChooseDialog dialog;

    OrganizationItemClickListener(OrganizationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(com.c.a.a.a.a_2 adapter, View view, int position) {
        dialog.currentIndex = position;
        dialog.adapter.f();
    }
}
