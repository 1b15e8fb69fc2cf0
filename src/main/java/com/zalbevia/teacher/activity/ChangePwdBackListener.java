/*
 * Back button for the two-step password pager: on page 0 it closes the activity, on any later page
 * it animates back to page 0.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangePwdBackListener implements View.OnClickListener {

    final ChangePwdActivity activity;

    ChangePwdBackListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pager.getCurrentItem() == 0) {
            activity.finish();
        } else {
            activity.pager.setCurrentItem(0, true);
        }
    }
}
