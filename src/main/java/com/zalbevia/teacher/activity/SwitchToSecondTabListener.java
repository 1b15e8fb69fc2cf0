/*
 * Click handler that sets tabIndex to 1 and smooth-scrolls the login pager to that second page.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class SwitchToSecondTabListener implements View.OnClickListener {
    final LoginActivity activity;

    SwitchToSecondTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabIndex = 1;
        activity.loginViewPager.setCurrentItem(activity.tabIndex, true);
    }
}
