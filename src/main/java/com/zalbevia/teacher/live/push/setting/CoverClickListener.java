/*
 * Handles a tap on one default cover: it posts the cover's URL on the event bus as a DismissEvent,
 * then finishes the cover-grid activity that owns the adapter.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class CoverClickListener implements View.OnClickListener {
    final DefaultLiveCoverActivity.CoverAdapter owner;
    final String coverUrl;

    CoverClickListener(DefaultLiveCoverActivity.CoverAdapter owner, String coverUrl) {
        this.owner = owner;
        this.coverUrl=coverUrl;
    }

    @Override
    public void onClick(View v) {
        EventMessages.DismissEvent dismissEvent = new EventMessages.DismissEvent();
        dismissEvent.setData(coverUrl);

        // The URL goes out before finish, so a subscriber such as
        // LiveSettingActivity.onEventMainThread receives it while this screen closes.
        EventBusManager.getInstance().post(dismissEvent);
        owner.activity.finish();
    }
}
