/*
 * Submits the password form on tap.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class ModifyFindPsdClickListener implements View.OnClickListener {
    final ModifyFindPsdActivity activity;

    ModifyFindPsdClickListener(ModifyFindPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before submit, so it does not cover any loading view or message
        // that follows.
        KeyboardUtils.hideSoftInput(activity.mActivity);
        activity.submit();
    }
}
