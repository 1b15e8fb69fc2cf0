/*
 * Runnable that starts a RollbackAnimation on the list. The animation begins from the header's
 * current layout height, has its flag set to false and lasts the list's animationDuration.
 */
package com.zalbevia.view;

import android.widget.AbsListView;

class PinnedSectionCollapseTask implements Runnable {

    final PinnedSectionListView listView;

    PinnedSectionCollapseTask(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) listView.headerView.getLayoutParams();
        PinnedSectionListView.RollbackAnimation animator = listView.new RollbackAnimation(layoutParams.height, false);
        animator.setDuration(listView.animationDuration);
        listView.startAnimation(animator);
    }

}
