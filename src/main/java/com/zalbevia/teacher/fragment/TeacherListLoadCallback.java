/*
 * Handles the teacher-list reply for one organization on the exercise tab. The refresh flag only
 * chooses how the busy state ends: true dismisses the loading overlay, false finishes the
 * pull-to-refresh. On success it builds the organization's classes from the teachers, marks the
 * organization cached and shows it. It then starts the count, hint, entrance and event-time loads.
 * On failure a no-network hint shows only while the organization has no classes.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ORGTeacherListResponse;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.StorageUtils;

class TeacherListLoadCallback implements ResponseListener {
    final TabExerciseFragment fragment;
    final boolean refresh;
    final Organization organization;

    TeacherListLoadCallback(TabExerciseFragment fragment, boolean refresh, Organization organization) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.organization = organization;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTeacherList((ORGTeacherListResponse)response);
    }

    public void handleTeacherList(ORGTeacherListResponse response) {
        if (refresh) {
            fragment.dismissLoadingOverlay();
        } else {
            fragment.refreshLayout.finishRefresh();
        }

        organization.nativeClazzList = fragment.collectTeacherClazzes(response.teachers, organization.organizationTeacher);

        // Once this is set, OrganizationSelectListener shows this organization directly instead of
        // reloading it.
        organization.nativeIsCached = true;

        fragment.showOrganization(organization);

        fragment.loadUnjudgedCount();
        fragment.loadUnreadCount();
        fragment.loadHomeHints();
        fragment.loadEntrance();
        fragment.loadEventTime();
    }


    @Override
    public void onFailure(BaseException e, Throwable t) {
        if (refresh) {
            fragment.dismissLoadingOverlay();
        } else {
            fragment.refreshLayout.finishRefresh(false);
        }

        fragment.networkManager.handleError(e, t);

        if (StorageUtils.isListEmpty(organization.nativeClazzList)) {
            fragment.showHint(R.drawable.bg_nonenet, "", null);
        }
    }

}
