/*
 * Opens the organization chooser at the current selection, with OrganizationSelectListener
 * handling the pick.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.OrganizationChooseDialog;

class OrganizationSwitchClickListener implements View.OnClickListener {
    final TabExerciseFragment fragment;

    OrganizationSwitchClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With zero or one organization there is nothing to switch to, so the tap is ignored.
        if (StorageUtils.isListEmpty(fragment.orgList) || fragment.orgList.size() == 1) {
            return;
        }

        OrganizationChooseDialog.show(fragment.activity, fragment.orgList, fragment.selectedOrgIndex, new OrganizationSelectListener(this));
    }
}
