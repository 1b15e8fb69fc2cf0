/*
 * Camera-toggle handler that delegates to RecordActivity.switchCamera and adds no check of its own
 * for recording state or fast taps.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
* 切换摄像头
*/
class SwitchCameraClickListener implements View.OnClickListener {
    /**
    * 持有的宿主 Activity 引用
    */
    final RecordActivity activity;

    SwitchCameraClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchCamera();
    }
}
