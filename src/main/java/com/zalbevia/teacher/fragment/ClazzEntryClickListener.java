/*
 * Routes taps on the class tab's entrance tiles by the index held in the view tag. Each index
 * first consumes its own badge type, then opens a screen. Index 3 instead shows a transparent
 * loading overlay and requests VApp config 13, and ClazzEntryWebCallback opens the resulting web
 * page. A tag outside 0 to 4 does nothing.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.RankingActivity;
import com.zalbevia.teacher.activity.announcement.AnnouncementListActivity;
import com.zalbevia.teacher.live.play.LiveActivity;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.LiveClassRoomListActivity;
import com.zalbevia.util.BadgeManager;

class ClazzEntryClickListener implements View.OnClickListener {
    final TabClazzFragment fragment;

    ClazzEntryClickListener(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view's tag holds the index of the tapped entrance.
        switch ((int) v.getTag()) {
            case 0:
                // Badge types follow the index: index n consumes badge type n + 9, so index 0
                // gives 9 and index 4 gives 13.
                BadgeManager.consumeBadges((byte) 9);
                LiveActivity.start(fragment.activity);
                break;
            case 1:
                BadgeManager.consumeBadges((byte) 10);
                RankingActivity.start(fragment.activity);
                break;
            case 2:
                BadgeManager.consumeBadges((byte) 11);
                AnnouncementListActivity.start(fragment.activity);
                break;
            case 3:
                BadgeManager.consumeBadges((byte) 12);
                fragment.activity.showLoading(null, BaseFragment.MODE_TRANSPARENT);
                // ClazzEntryWebCallback hides the overlay shown above on both success and failure.
                fragment.networkManager.loadVAppConfig(13, new ClazzEntryWebCallback(this));
                break;
            case 4:
                BadgeManager.consumeBadges((byte) 13);
                LiveClassRoomListActivity.start(fragment.activity);
                break;
        }
    }
}
