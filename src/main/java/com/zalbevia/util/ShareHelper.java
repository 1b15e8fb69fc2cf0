/*
 * Shares content through the WeChat open SDK. Each entry point creates and registers an API object
 * with the configured app id and then shares. On failure it shows a not-supported toast, and on
 * success it posts a sticky ShareInfoEvent. When the response carries a thumbnail URL, the
 * timeline and message shares move the work to ShareImageTask or ShareMessageTask on a new thread,
 * because downloadBitmap does blocking network I/O. Otherwise they share at once with the bundled
 * logo.
 */
package com.zalbevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.ShareInfoResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareHelper {
    public static void shareToTimeline(Context context, ShareInfoResponse shareInfoResponse) {

        // Created on the calling thread so the background task can post its failure toast back to
        // it. That thread therefore needs a Looper, as the main thread has.
        final Handler mHandler = new Handler();
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                GlobalSettings.getWechatAppId(context));
        api.registerApp(GlobalSettings.getWechatAppId(context));

        // A null or empty image URL skips the download and shares at once with the bundled logo
        // and a fixed description.
        if (shareInfoResponse.timelineImgUrl == null || shareInfoResponse.timelineImgUrl.length() <= 0) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.share_logo);
            boolean isOK = WxShare.shareWebpage(api, shareInfoResponse.timelineLinkUrl, false, thumb, shareInfoResponse.timelineTitle, "示例课堂");
            if (!isOK) {
                ToastUtil.showShort("你的手机暂不支持分享");
            } else {
                EventBusManager.getInstance().postSticky(new EventMessages.ShareInfoEvent(shareInfoResponse));
            }
        } else {
            new Thread(new ShareImageTask(shareInfoResponse, context, api, mHandler)).start();
        }

    }

    public static void shareToMessage(Context context, ShareInfoResponse shareInfoResponse) {
        final Handler mHandler = new Handler();
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                GlobalSettings.getWechatAppId(context));
        api.registerApp(GlobalSettings.getWechatAppId(context));

        // Same flow as shareToTimeline, but with the message URL, title and description and true
        // as the flag to shareWebpage.
        if (shareInfoResponse.messageImgUrl == null || shareInfoResponse.messageImgUrl.length() <= 0) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.share_logo);
            boolean isOK = WxShare.shareWebpage(api, shareInfoResponse.messageLinkUrl, true, thumb, shareInfoResponse.messageTitle, shareInfoResponse.messageDesc);
            if (!isOK) {
                ToastUtil.showShort("你的手机暂不支持分享");
            } else {
                EventBusManager.getInstance().postSticky(new EventMessages.ShareInfoEvent(shareInfoResponse));
            }
        } else {
            new Thread(new ShareMessageTask(shareInfoResponse, context, api, mHandler)).start();
        }
    }


    /**
     * Shares a ready-made bitmap or image path in one step, with no download and no background
     * thread. isToFriend is passed straight to shareImage.
     */
    public static void shareToFriend(Context context, ShareInfoResponse shareInfoResponse) {

        IWXAPI api = WXAPIFactory.createWXAPI(context,
                GlobalSettings.getWechatAppId(context));
        api.registerApp(GlobalSettings.getWechatAppId(context));
        boolean isOK = WxShare.shareImage(api, shareInfoResponse.shareBitmap, shareInfoResponse.imagePath, shareInfoResponse.isToFriend);
        if (isOK) {
            EventBusManager.getInstance().postSticky(new EventMessages.ShareInfoEvent(shareInfoResponse));
        } else {
            ToastUtil.showShort("你的手机暂不支持分享");
        }

    }


    /**
     * Blocking download meant for use off the main thread. Any exception, such as a malformed URL,
     * yields null, and so does a stream that does not decode. The stream and connection are closed
     * in every case.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL serverURL = new URL(url);
            conn = (HttpURLConnection) serverURL
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four, halving the thumbnail's memory
            // at the cost of its alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

}
