// Stand-in for LiteAV's TXCloudVideoView (not served by any registry): the frame a live picture would be drawn in; the stand-in engines draw nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String userId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserId(String value) {
        userId = value;
    }

    public String getUserId() {
        return userId;
    }

    /** Shows an event on the debug overlay; the stand-in has no overlay. */
    public void setLogText(Bundle status, Bundle event, int eventId) {
    }

    /** Drops the last picture shown; the stand-in draws none. */
    public void clearLastFrame(boolean clear) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
