/*
 * Click handler for the confirm dialog that LiveBaseActivity.onForceOffline shows; clicking it
 * opens the SMS-code login screen from the held activity.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;

class ForceOfflineLoginListener implements View.OnClickListener {
    final LiveBaseActivity activity;

    ForceOfflineLoginListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginSmsCodeActivity.start(activity);
    }
}
