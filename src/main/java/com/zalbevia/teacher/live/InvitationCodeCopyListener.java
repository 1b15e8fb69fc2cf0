/*
 * Copies one live room's invitation code to the clipboard and confirms with a toast through the
 * adapter's activity; LiveroomAdapter attaches it only to rows whose code is non-empty.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.live.util.ClipboardUtils;
import com.zalbevia.teacher.response.vo.Liveroom;

class InvitationCodeCopyListener implements View.OnClickListener {

    final LiveroomAdapter adapter;
    final Liveroom liveroom;

    InvitationCodeCopyListener(LiveroomAdapter adapter, Liveroom liveroom) {
        this.adapter = adapter;
        this.liveroom = liveroom;
    }

    @Override
    public void onClick(View view) {

        ClipboardUtils.copyToClipboard(liveroom.invitationCode);
        adapter.activity.showText("复制成功");

    }
}
