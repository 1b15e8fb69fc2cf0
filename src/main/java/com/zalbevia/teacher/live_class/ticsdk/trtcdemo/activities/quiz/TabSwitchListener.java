package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.zalbevia.teacher.R;

class TabSwitchListener implements TabLayout.OnTabSelectedListener {

    final AnswerStatisticsFragment fragment;

    TabSwitchListener(AnswerStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When tab.getPosition() is 0, tab1 is shown and tab2 hidden; any other value does the reverse. The
        // other two callbacks do nothing.
        if (tab.getPosition() == 0) {
            fragment.dialog.findViewById(R.id.tab1).setVisibility(View.VISIBLE);
            fragment.dialog.findViewById(R.id.tab2).setVisibility(View.GONE);
        } else {
            fragment.dialog.findViewById(R.id.tab2).setVisibility(View.VISIBLE);
            fragment.dialog.findViewById(R.id.tab1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
