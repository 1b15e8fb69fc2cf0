/*
 * Handles choosing the weekly ranking in the popup: it sets the title to 周榜 (weekly ranking),
 * highlights the first tab and greys the other two, records ranking type 1, posts an ExitEvent
 * carrying 1 and closes the popup.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class RankingWeekSelectListener implements View.OnClickListener {
    final RankingActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    RankingWeekSelectListener(RankingActivity activity, TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public void onClick(View v) {
        activity.rightText.setText("周榜");
        firstTab.setTextColor(activity.getResources().getColor(R.color.blue_c));
        secondTab.setTextColor(activity.getResources().getColor(R.color.black_d));
        thirdTab.setTextColor(activity.getResources().getColor(R.color.black_d));

        EventMessages.ExitEvent message = new EventMessages.ExitEvent();
        message.setData((byte) 1);
        // rankingType is updated before the event is posted, so subscribers that read it during
        // delivery already see 1.
        activity.rankingType = 1;
        EventBusManager.getInstance().post(message);
        activity.popupWindow.dismiss();
    }
}
