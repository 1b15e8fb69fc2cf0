/*
 * Click handler for one event row: it opens an event only when its status is 4 or 5, then picks
 * the detail screen by rule type.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.response.vo.Event;

class EventItemClickListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final Event event;

    EventItemClickListener(EventListAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // Any status other than 4 or 5, including 6, shows the terminated-event message and opens
        // nothing.
        if (event.status != 4 && event.status != 5) {
            adapter.activity.showText("活动已终止");
        } else {
            if (event.ruleType == 1) {
                //普通活动
                EventDetailActivity.start(adapter.activity.mActivity, event.id);
            } else if (event.ruleType == 2) {
                //竞赛活动
                EventCompetitionDetailActivity.start(adapter.activity.mActivity, event.id);
            } else {
                // Rule types other than 1 and 2 get a message asking for a client upgrade.
                adapter.activity.showText("暂不支持该类型活动，请升级客户端");
            }
        }
    }
}
