/*
 * Updates the user guide's controls on page changes. Every selected index first updates the
 * indicator. Pages 0 to 2 keep the open button invisible and the indicator shown. Page 3 reveals
 * the button, removes the indicator and plays the entry animation. Any other index changes neither
 * view. Scroll callbacks are ignored.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalbevia.teacher.R;

class UserGuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final UserGuideActivity activity;

    UserGuidePageChangeListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // This runs before the switch, so the indicator also updates for indices outside 0 to 3.
        activity.selectIndicator(index);
        switch (index) {
            case 0:
                // INVISIBLE keeps the button's layout space, so the page does not shift when it
                // appears on page 3.
                activity.openButton.setVisibility(View.INVISIBLE);
                activity.indicatorView.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.openButton.setVisibility(View.INVISIBLE);
                activity.indicatorView.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.openButton.setVisibility(View.INVISIBLE);
                activity.indicatorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.openButton.setVisibility(View.VISIBLE);
                // GONE removes the indicator from layout, unlike the button's INVISIBLE on earlier
                // pages.
                activity.indicatorView.setVisibility(View.GONE);
                // The animation is loaded fresh on each visit to page 3, so returning to page 3
                // replays it.
                Animation animation = AnimationUtils.loadAnimation(
                        activity, R.anim.anim_userguide_go);
                activity.openButton.startAnimation(animation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
