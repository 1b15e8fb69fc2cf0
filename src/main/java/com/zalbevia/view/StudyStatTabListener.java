/*
 * Tab click handler for StudyStatHeaderView.
 */
package com.zalbevia.view;

import android.view.View;

class StudyStatTabListener implements View.OnClickListener {
    final StudyStatHeaderView header;

    StudyStatTabListener(StudyStatHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Each tab view must carry its Integer index as its tag; a missing tag fails on unboxing.
        int newTabIndex = (Integer) v.getTag();
        // Taps on the tab that is already selected are ignored, so the listener only hears real
        // changes.
        if (newTabIndex != header.selectedIndex) {
            header.selectTab(newTabIndex);
            header.selectedIndex = newTabIndex;
            if (header.onTabClickListener != null) {
                header.onTabClickListener.onTabClick(header.selectedIndex);
            }
        }
    }
}
