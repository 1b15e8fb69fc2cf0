/*
 * Click handler that asks the user to confirm leaving; only the confirm button gets an action,
 * LogoutAndSmsLoginListener, and no cancel listener is passed.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ConfirmExitListener implements View.OnClickListener {
    final AboutActivity activity;

    ConfirmExitListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmCancelDialog("确认退出？", new LogoutAndSmsLoginListener(this), null);
    }
}
