/*
 * Switches the ranking screen to scope 2: it selects the school indicator, sets scope 2 on every
 * ranking tag and then rebuilds the adapter, so page changes are saved as school positions.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.RankingTag;

class RankingScopeTwoListener implements View.OnClickListener {
    final RankingActivity activity;

    RankingScopeTwoListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingScope = 2;
        activity.schoolIndicator.setSelected(true);
        activity.classIndicator.setSelected(false);
        for (RankingTag rankingTag : activity.rankingTags) {
            rankingTag.scope = 2;
        }
        activity.rebuildAdapter();
    }
}
