/*
 * Forwards taps on its view to AboutActivity.checkUpdate, passing true for both arguments.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {

    final AboutActivity activity;

    CheckUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkUpdate(true, true);
    }

}
