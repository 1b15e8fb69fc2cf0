/*
 * Delete entry of the detail popup. It dismisses the popup, then asks for confirmation:
 * ConfirmDeleteListener sends the request and EmptyClickListener does nothing on cancel.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final AnnouncementDetailActivity activity;

    DeleteClickListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showConfirmCancelDialog(
                "确定要删除公告吗",
                new ConfirmDeleteListener(this),
                new EmptyClickListener(this));
    }
}
