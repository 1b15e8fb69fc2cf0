/*
 * Switches the ranking screen to scope 1: it selects the class indicator, sets scope 1 on every
 * ranking tag and then rebuilds the adapter from the updated tags, so page changes are saved as
 * class positions.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.RankingTag;

class RankingScopeOneListener implements View.OnClickListener {
    final RankingActivity activity;

    RankingScopeOneListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingScope = 1;
        activity.schoolIndicator.setSelected(false);
        activity.classIndicator.setSelected(true);
        for (RankingTag rankingTag : activity.rankingTags) {
            rankingTag.scope = 1;
        }
        activity.rebuildAdapter();
    }
}
