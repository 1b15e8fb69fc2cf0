/*
 * Retries the statistics load from the network hint, going through the fragment's cached path
 * rather than fetching teacher info again.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class AppConfigRetryListener implements View.OnClickListener {

    AppConfigRetryListener(AppConfigCallback owner) {
        this.owner = owner;
    }

    AppConfigCallback owner;

    @Override
    public void onClick(View v) {
        owner.fragment.loadStatWithCache();
    }
}
