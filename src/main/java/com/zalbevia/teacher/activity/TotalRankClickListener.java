/*
 * Switches RankingActivity to the overall ranking. It sets the header text, highlights the total
 * tab while greying week and month, sets rankingType to 3, posts an ExitEvent carrying 3, and
 * dismisses the popup.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

/**
* 切换总榜
*/
class TotalRankClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RankingActivity activity;

    /**
     * Parameters arrive as total, week, month, unlike MonthRankClickListener's month, week, total,
     * so tab views must be passed in this constructor's order.
     */
    TotalRankClickListener(RankingActivity activity1,TextView totalTab,TextView weekTab,TextView monthTab){
        activity = activity1;
        this.totalTab = totalTab;
        this.weekTab = weekTab;
        this.monthTab = monthTab;
    }

    /**
    * 总榜页签文本
    */
    final TextView totalTab;
    /**
    * 周榜页签文本
    */
    final TextView weekTab;
    /**
    * 月榜页签文本
    */
    final TextView monthTab;

    @Override
    public void onClick(View v) {
        activity.rightText.setText("总榜");
        totalTab.setTextColor(activity.getResources().getColor(R.color.blue_c));
        weekTab.setTextColor(activity.getResources().getColor(R.color.black_d));
        monthTab.setTextColor(activity.getResources().getColor(R.color.black_d));

        EventMessages.ExitEvent event = new EventMessages.ExitEvent();
        // 3 goes into both the event and rankingType, so bus listeners and the activity agree; the
        // month tab uses 2.
        event.setData((byte) 3);
        activity.rankingType = 3;
        EventBusManager.getInstance().post(event);

        // The popup closes only after the event has been posted.
        activity.popupWindow.dismiss();
    }
}
