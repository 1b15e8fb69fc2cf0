/*
 * Posted runnable that sets the inner pager to a fixed index, without animation. It targets the
 * split question on the outer pager's current page, after the earlier outer jump has taken effect.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import com.zalbevia.teacher.fragment.question.QuestionSplitFragment;

class SetPageRunnable implements Runnable {
    final QBHwCommonActivity activity;

    SetPageRunnable(QBHwCommonActivity qbHwCommonActivity, int index) {
        activity = qbHwCommonActivity;
        this.index = index;
    }

    final int index;

    @Override
    public void run() {
        ((QuestionSplitFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem())).getViewPager().setCurrentItem(index, false);
    }
}
