/*
 * Switches TabActivity's bottom tabs, reading the tab index from the tapped view's tag.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.BadgeManager;

class TabClickListener implements View.OnClickListener {

    final TabActivity activity;

    TabClickListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int selectTab = (int)v.getTag();
        // Tapping the tab that is already current does nothing.
        if(activity.currentTab != selectTab){
            activity.currentTab = selectTab;

            // Every tab view is updated, so only the tapped index ends up selected.
            for(int i=0; i<activity.tabViews.size(); i++){

                if(i==activity.currentTab)
                    activity.setTabSelected(i, true);
                else
                    activity.setTabSelected(i, false);
            }

            // Clears the badges of the tab just shown: tab index i consumes badge type i + 1, so
            // tab 2 uses 3, and indexes above 3 consume none.
            switch (activity.currentTab) {
                case 0:
                    BadgeManager.consumeBadges((byte) 1);
                    break;
                case 1:
                    BadgeManager.consumeBadges((byte) 2);
                    break;
                case 2:
                    BadgeManager.consumeBadges((byte) 3);
                    break;
                case 3:
                    BadgeManager.consumeBadges((byte) 4);
                    break;
            }

        }

    }

}
