/*
 * Row-tap handler that makes the tapped position the dialog's selection and rebinds every row, so
 * convert repaints both the old and the new highlight.
 */
package com.zalbevia.view;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

class OrganizationItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final OrganizationChooseDialog dialog;

    OrganizationItemClickListener(OrganizationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.currentIndex = position;
        dialog.adapter.notifyDataSetChanged();
    }
}
