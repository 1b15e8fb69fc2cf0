package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Back in the header: from the SMS page back to the phone page, else the screen closes.
 */
class BackClickListener implements View.OnClickListener {

    final RegOrForgetPwdActivity activity;

    BackClickListener(RegOrForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 1) {
            activity.viewPager.setCurrentItem(0, true);
        } else {
            activity.finish();
        }
    }
}
