/*
 * Runnable posted by EventDetailCallback that picks the event screen by the event's rule type.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.event.EventCompetitionDetailActivity;
import com.zalbevia.teacher.activity.event.EventDetailActivity;
import com.zalbevia.teacher.response.EventDetailResponse;
import com.zalbevia.teacher.response.vo.Event;

class OpenEventDetailTask implements Runnable {

    final EventDetailCallback parent;

    final EventDetailResponse response;

    OpenEventDetailTask(EventDetailCallback parent, EventDetailResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        Event event = response.event;
        // Rule type 1 opens EventDetailActivity and 2 opens EventCompetitionDetailActivity, while
        // any other value shows a notice that the event type is not yet supported and asks for a
        // client upgrade.
        if(event.ruleType == 1) {
            EventDetailActivity.start(parent.activity.mActivity,  event.id);
        } else if(event.ruleType == 2) {
            EventCompetitionDetailActivity.start(parent.activity.mActivity, event.id);
        } else  {
            parent.activity.showText("暂不支持该类型活动，请升级客户端");
        }
    }
}
