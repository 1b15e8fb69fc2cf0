/*
 * Opens ImUserHandleDialog for a tapped video grid item. This happens only when the current user's
 * roleType is 1, the tapped user's identifier is not the group id and the tapped user's status is
 * not 1.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ImUserHandleDialog;
import com.zalbevia.teacher.response.vo.IMUser;

class UserItemClickCallback implements VideoGridView.OnItemClickListener {

    final TICClassMainLandScopeActivity activity;

    UserItemClickCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (activity.getSelfUser().roleType == 1) {
            final IMUser imUser = activity.users.get(position);
            if (!activity.groupId.equals(imUser.identifier) && imUser.status != 1) {
                // The wall flag is refreshed just before the dialog opens by comparing the tapped
                // user's identifier with upWallUserId.
                imUser.setWallStatus(imUser.identifier.equals(activity.upWallUserId));
                ImUserHandleDialog.newInstance(activity.mActivity, imUser).setListener(activity);
            }
        }
    }
}
