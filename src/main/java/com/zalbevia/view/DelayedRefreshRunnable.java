/*
 * Deferred task, posted from PinnedSectionAnimationListener, that calls completeRefresh on the
 * list view owning the rollback animation.
 */
package com.zalbevia.view;

class DelayedRefreshRunnable implements Runnable {

    final PinnedSectionAnimationListener parent;

    DelayedRefreshRunnable(PinnedSectionAnimationListener animationListener) {
        this.parent = animationListener;
    }

    @Override
    public void run() {
        parent.animation.owner.completeRefresh();
    }

}
