/*
 * Builds and sends WeChat share requests through the Open SDK, either a web page link with title,
 * description and thumbnail or a local image with a thumbnail. Each request gets a time-stamped
 * transaction id and goes to a chat when session is true, otherwise to the timeline scene.
 */
package com.zalbevia.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WxShare {
    private static IWXAPI api;
    private static Bitmap bitmap;
    private static boolean session;

    public static boolean shareWebpage(IWXAPI wxapi, String targetUrl, boolean session, Bitmap bitmap, String title, String desc) {
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        // The thumbnail is scaled to 80x80 and PNG-encoded before it is attached.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, output);
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = toThumbBytes(bitmap2);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The appended millisecond clock value keeps transaction ids distinct between shares.
        req.transaction = appendTimestamp("webpage");
        req.message = msg;

        req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        return wxapi.sendReq(req);
    }

    /**
     * The image itself is passed by path and bmp only supplies the thumbnail. bmp is recycled
     * before return, so the caller must not draw or reuse it afterwards.
     */
    public static boolean shareImage(IWXAPI wxapi, Bitmap bmp, String imagePath, boolean session) {
        api = wxapi;
        bitmap = bmp;
        WxShare.session = session;
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmpCompressed = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        msg.thumbData = toThumbBytes(bmpCompressed);



        bmpCompressed.recycle();
        bmp.recycle();


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }


    /**
     * Quality 100 has no effect here because PNG is lossless.
     */
    private static byte[] toThumbBytes(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] ret = out.toByteArray();

        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String appendTimestamp(String sth)
    {
        // A null prefix yields only the millisecond value rather than the text null followed by
        // it.
        return null==sth?String.valueOf(System.currentTimeMillis()):sth + System.currentTimeMillis();
    }
}
