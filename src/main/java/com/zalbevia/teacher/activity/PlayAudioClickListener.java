/*
 * Delegates the tap to RejectActivity.hasAudioFile; the listener itself touches no file or player.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
* 播放语音
*/
class PlayAudioClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RejectActivity activity;

    PlayAudioClickListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasAudioFile();
    }
}
