/*
 * Runnable that, when run, calls adjustTabStrip on the ranking activity's tab layout.
 */
package com.zalbevia.teacher.activity;

class RankingDeferredLoadTask implements Runnable {
    final RankingActivity activity;

    RankingDeferredLoadTask(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adjustTabStrip(activity.mActivity, activity.tabLayout);
    }
}
