/*
 * Switches RankingActivity to the monthly ranking. It sets the header text and tab colours, sets
 * rankingType to 2, posts an ExitEvent carrying 2 on the event bus, and closes the popup.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

/**
* 切换月榜
*/
class MonthRankClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RankingActivity activity;

    /**
     * Tabs are taken in the order month, week, total. TotalRankClickListener takes total, week,
     * month, so call sites must follow each constructor's own order.
     */
    MonthRankClickListener(RankingActivity activity1,TextView monthTab,TextView weekTab,TextView totalTab){
        activity = activity1;
        this.monthTab = monthTab;
        this.weekTab = weekTab;
        this.totalTab = totalTab;
    }

    /**
    * 月榜页签文本
    */
    final TextView monthTab;
    /**
    * 周榜页签文本
    */
    final TextView weekTab;
    /**
    * 总榜页签文本
    */
    final TextView totalTab;

    @Override
    public void onClick(View v) {
        activity.rightText.setText("月榜");
        // The chosen tab gets blue_c and the other two get black_d, so one tab stays highlighted
        // after each tap.
        monthTab.setTextColor(activity.getResources().getColor(R.color.blue_c));
        weekTab.setTextColor(activity.getResources().getColor(R.color.black_d));
        totalTab.setTextColor(activity.getResources().getColor(R.color.black_d));


        EventMessages.ExitEvent event = new EventMessages.ExitEvent();
        // The event data and rankingType both get 2, so bus listeners and the activity hold the
        // same type; the total tab uses 3.
        event.setData((byte) 2);
        activity.rankingType = 2;
        EventBusManager.getInstance().post(event);

        // The popup closes only after the event has been posted.
        activity.popupWindow.dismiss();
    }
}
