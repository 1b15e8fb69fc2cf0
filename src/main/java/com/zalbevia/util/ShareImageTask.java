/*
 * Runs on a background thread for a timeline share. It downloads the timeline thumbnail, falls
 * back to the bundled logo when the download yields null, then shares the webpage. On failure it
 * posts ShareFailureTask to the handler so the toast appears on the thread that started the share.
 * On success it posts the sticky ShareInfoEvent directly from this background thread.
 */
package com.zalbevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ShareInfoResponse;

final class ShareImageTask implements Runnable {
    final ShareInfoResponse shareInfoResponse;
    final Context context;
    final IWXAPI api;
    final Handler handler;

    ShareImageTask(ShareInfoResponse shareInfoResponse, Context context, IWXAPI api, Handler handler) {

        this.shareInfoResponse = shareInfoResponse;
        this.context = context;
        this.api = api;
        this.handler = handler;
    }

    public void run() {
        Bitmap thumb = ShareHelper.downloadBitmap(shareInfoResponse.timelineImgUrl);
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.share_logo);
        }

        boolean isOK = WxShare.shareWebpage(api, shareInfoResponse.timelineLinkUrl, false, thumb, shareInfoResponse.timelineTitle, shareInfoResponse.messageDesc);
        if (!isOK) {
            handler.post(new ShareFailureTask(this));
        } else {
            EventBusManager.getInstance().postSticky(new EventMessages.ShareInfoEvent(shareInfoResponse));
        }
    }
}
