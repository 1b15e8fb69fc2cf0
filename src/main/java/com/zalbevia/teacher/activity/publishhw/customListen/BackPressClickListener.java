/*
 * Click handler that routes the tap to the edit screen's onBackPressed, so it behaves like the
 * system back key.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class BackPressClickListener implements View.OnClickListener{
    final EditCustomListenReadActivity activity;
    BackPressClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
