/*
 * Retry action for the no-network hint: hides the hint, shows a loading indicator, and fetches
 * teacher info from the network, whose callback hides the loading again.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
        final TabMeFragment fragment;

        RetryClickListener(final TabMeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.hideView(fragment.hintView);
            fragment.showLoading("");
            fragment.reloadTeacherInfo();
        }
    }
