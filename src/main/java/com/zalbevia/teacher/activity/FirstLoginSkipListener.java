/*
 * Skip button: a click leaves first-login setup without saving anything and opens the home tabs.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class FirstLoginSkipListener implements View.OnClickListener {

    final FirstLoginActivity activity;

    FirstLoginSkipListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TabActivity.startClearTop(activity);    // 跳转到首页
    }
}
