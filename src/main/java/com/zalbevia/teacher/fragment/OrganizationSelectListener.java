/*
 * Applies an organization picked in the chooser dialog. The index is stored on the fragment. The
 * first organization, or one whose nativeIsCached flag is set, is shown at once. Any other
 * organization triggers a class-list reload with true, whose TeacherListLoadCallback caches and
 * shows it.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.view.OrganizationChooseDialog;

class OrganizationSelectListener implements OrganizationChooseDialog.OnOrganizationChosenListener {
    final OrganizationSwitchClickListener owner;

    OrganizationSelectListener(OrganizationSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int idx) {
        owner.fragment.selectedOrgIndex = idx;
        Organization organization = owner.fragment.orgList.get(owner.fragment.selectedOrgIndex);

        if (owner.fragment.selectedOrgIndex != 0 && !organization.nativeIsCached) {
            owner.fragment.reloadClazzList(true);
        } else {
            owner.fragment.showOrganization(organization);
        }

    }
}
