/*
 * Retry action for the network-failure hint on an empty class list; a tap reloads the class list
 * with true.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class ClazzListEmptyRetryListener implements View.OnClickListener {
    final ClazzListLoadCallback owner;

    ClazzListEmptyRetryListener(ClazzListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadClazzList(true);
    }
}
