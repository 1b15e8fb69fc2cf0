/*
 * Click handler for one option of the ranking popup. It sets the title, recolours the three option
 * texts and posts an ExitEvent that carries the ranking type on the event bus. It then dismisses
 * the popup.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

/**
 * The 月榜 option of the ranking popup: it is highlighted, the other two are greyed, the ranking
 * type 2 is announced and the popup closes.
 */
class MonthFilterClickListener implements View.OnClickListener {

    final RankingFragment fragment;
    final TextView selectedTab;
    final TextView otherTab1;
    final TextView otherTab2;

    /**
     * selectedTab has to be this option's own text, because it is the one coloured blue; the other
     * two are set grey on every click.
     */
    MonthFilterClickListener(RankingFragment fragment, TextView selectedTab, TextView otherTab1, TextView otherTab2) {
        this.fragment = fragment;
        this.selectedTab = selectedTab;
        this.otherTab1 = otherTab1;
        this.otherTab2 = otherTab2;
    }

    @Override
    public void onClick(View v) {
        fragment.titleText.setText("月榜");
        selectedTab.setTextColor(fragment.getResources().getColor(R.color.blue_c));
        otherTab1.setTextColor(fragment.getResources().getColor(R.color.black_d));
        otherTab2.setTextColor(fragment.getResources().getColor(R.color.black_d));
        EventMessages.ExitEvent event = new EventMessages.ExitEvent();
        // This option posts type 2, and TotalFilterClickListener posts 3 the same way.
        event.setData((byte) 2);
        EventBusManager.getInstance().post(event);
        // The popup is dismissed only after the event has been posted.
        fragment.popupWindow.dismiss();
    }
}
