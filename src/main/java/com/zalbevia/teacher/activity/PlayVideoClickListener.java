/*
 * Opens the video player from RecordActivity. It prefers the unsaved temporary take when that file
 * exists and falls back to the saved videoPath.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import java.io.File;

/**
* 查看录像或者视频
*/
class PlayVideoClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RecordActivity activity;

    PlayVideoClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (new File(activity.tempVideoPath).exists()) {//播放临时录像
            activity.gotoVideo(activity, activity.tempVideoPath, null);
        } else {//播放已保存的录像
            // videoPath is passed without an existence check, so gotoVideo receives it even when
            // nothing was saved.
            activity.gotoVideo(activity, activity.videoPath, null);
        }
    }
}
