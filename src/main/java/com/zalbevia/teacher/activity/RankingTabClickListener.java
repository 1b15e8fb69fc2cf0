/*
 * Click handler that opens the ranking popup with the clicked view, which must be a TextView for
 * the cast to succeed.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.TextView;

class RankingTabClickListener implements View.OnClickListener {
    final RankingActivity activity;

    RankingTabClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPopup((TextView) v);
    }
}
