/*
 * Retry action for the no-class hint; a tap reloads the class list with true, so the load ends by
 * dismissing the overlay.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class ClazzListRetryListener implements View.OnClickListener {
    final ClazzListLoadCallback owner;

    ClazzListRetryListener(ClazzListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadClazzList(true);
    }
}
