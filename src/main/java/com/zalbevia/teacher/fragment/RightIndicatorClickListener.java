package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.response.vo.RankingTag;

/**
 * Switches to the class ranking (scope 1); the pager is rebuilt and returns to the class page shown
 * last.
 */
class RightIndicatorClickListener implements View.OnClickListener {

    final RankingFragment fragment;

    RightIndicatorClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tabMode = 1;
        fragment.pagerScope = 1;
        fragment.leftIndicator.setSelected(false);
        fragment.rightIndicator.setSelected(true);
        for (RankingTag tag : fragment.tags) {
            tag.scope = 1;
        }
        fragment.refreshPager();
    }
}
