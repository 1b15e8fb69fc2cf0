package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.response.vo.RankingTag;

/**
 * Switches to the school ranking (scope 2); the pager is rebuilt and returns to the school page
 * shown
 * last.
 */
class LeftIndicatorClickListener implements View.OnClickListener {

    final RankingFragment fragment;

    LeftIndicatorClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tabMode = 2;
        fragment.pagerScope = 2;
        fragment.leftIndicator.setSelected(true);
        fragment.rightIndicator.setSelected(false);
        for (RankingTag tag : fragment.tags) {
            tag.scope = 2;
        }
        fragment.refreshPager();
    }
}
