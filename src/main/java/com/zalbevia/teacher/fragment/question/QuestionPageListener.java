/*
 * Handles page changes in a QuestionSplitFragment's sub-question pager: it hides the soft
 * keyboard, refreshes the owner's prev/next indicator and posts a ChildPagerChangedEvent.
 */
package com.zalbevia.teacher.fragment.question;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.manager.EventBusManager;

class QuestionPageListener implements ViewPager.OnPageChangeListener {
    final QuestionSplitFragment owner;
    QuestionPageListener(QuestionSplitFragment o) {
        this.owner = o;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position
    ) {
        // hostActivity is the Activity passed to onAttach, so the cast holds. The keyboard is
        // dismissed before the indicator updates.
        KeyboardUtils.hideSoftInput((Activity) owner.hostActivity);
        owner.updatePageIndicator();
        // The event carries no position; receivers can read the current item through the owner's
        // getViewPager.
        EventBusManager.getInstance().post(new QBHwCommonActivity.ChildPagerChangedEvent());
    }
}
