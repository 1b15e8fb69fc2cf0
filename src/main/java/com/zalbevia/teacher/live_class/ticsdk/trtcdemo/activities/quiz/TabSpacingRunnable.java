/*
 * Applies the even tab spacing to the statistics dialog when run; initViews posts it to the
 * TabLayout after adding both tabs.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

class TabSpacingRunnable implements Runnable {
    final AnswerStatisticsFragment fragment;

    TabSpacingRunnable(AnswerStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setTabPadding(fragment.activity, fragment.tabLayout);
    }
}
