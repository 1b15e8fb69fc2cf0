/*
 * Finishes a rollback of the pull-to-refresh header when its animation ends. It fixes the header
 * at the animation's final height and then moves the owning list into the REFRESH or IDLE state.
 */
package com.zalbevia.view;

import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.AbsListView;

class PinnedSectionAnimationListener implements Animation.AnimationListener {

    final PinnedSectionListView.RollbackAnimation animation;
    final PinnedSectionListView listView;

    PinnedSectionAnimationListener(PinnedSectionListView.RollbackAnimation animation, PinnedSectionListView listView) {
        this.animation = animation;
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // this.animation is the RollbackAnimation field, not the Animation parameter of the same
        // name.
        this.animation.owner.clearAnimation();
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) this.animation.owner.headerView.getLayoutParams();
        lp.height = this.animation.currentHeight;
        this.animation.owner.headerView.setLayoutParams(lp);
        // A non-zero final height starts a refresh. With no refreshListener set, completeRefresh
        // is posted instead, after 1000 ms, on a Handler bound to this thread's looper.
        if (this.animation.currentHeight > 0) {
            this.animation.owner.state = PinnedSectionListView.PullState.REFRESH;
            this.animation.owner.notifyHeaderRefreshing();
            if (this.animation.owner.refreshListener != null) {
                this.animation.owner.refreshListener.onRefresh();
            } else {
                new Handler().postDelayed(new DelayedRefreshRunnable(PinnedSectionAnimationListener.this), 1000L);
            }
        } else {
            // A fully collapsed header returns the list to IDLE.
            this.animation.owner.state = PinnedSectionListView.PullState.IDLE;
            Log.d("pullListView", "to IDLE");
            this.animation.owner.notifyHeaderIdle();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
