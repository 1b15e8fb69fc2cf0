package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.response.vo.Liveroom;

/**
 * Goes back into the teacher's unfinished live when there is one, else to the teacher's lives.
 */
class MyLiveContainerClickListener implements View.OnClickListener {

    final LiveFragment fragment;

    MyLiveContainerClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Liveroom) {
            LivePusherActivity.start(fragment.tabActivity, (Liveroom) tag);
        } else {
            fragment.myLiveClickListener.onClick(v);
        }
    }
}
