package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ugc.TXVideoEditConstants;
import com.zalbevia.teacher.txvideosdk.common.MediaUtils;

/**
 * Runs on the main looper. Message 1001 carries the video info read on the load thread: the panel
 * gets the duration, the duration label is set and the preview of the whole segment starts.
 */
class MainHandler extends Handler {
    final TCVideoEditorActivity activity;

    MainHandler(TCVideoEditorActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1001) {
            return;
        }
        TXVideoEditConstants.TXVideoInfo info = (TXVideoEditConstants.TXVideoInfo) msg.obj;
        activity.videoFileInfo = info;
        activity.hideLoading();
        activity.editPannel.setDuration(info.duration);
        activity.durationView.setText(MediaUtils.formatMillis(info.duration));
        activity.doneButton.setClickable(true);
        activity.switchState(0, activity.editPannel.getSegmentFrom(), activity.editPannel.getSegmentTo());
    }
}
