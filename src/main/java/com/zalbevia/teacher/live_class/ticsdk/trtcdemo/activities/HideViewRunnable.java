/*
 * Runnable that sets its view to GONE when run; unlike INVISIBLE, GONE also removes the view's
 * space from the layout.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class HideViewRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;
    final View view;

    HideViewRunnable(TICClassMainLandScopeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
