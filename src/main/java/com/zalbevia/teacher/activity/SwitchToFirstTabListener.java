/*
 * Click handler that sets tabIndex to 0 and smooth-scrolls the login pager to that first page.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class SwitchToFirstTabListener implements View.OnClickListener {
    final LoginActivity activity;

    SwitchToFirstTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabIndex = 0;
        activity.loginViewPager.setCurrentItem(activity.tabIndex, true);
    }
}
