/*
 * Share payload with common fields: title, URL, description, an image given as a path, a Base64
 * string or a Bitmap, an isToFriend flag and a share ID. Then come separate titles, links and
 * images for timeline and friend shares, plus a friend description.
 */
package com.zalbevia.teacher.response;

import android.graphics.Bitmap;

import com.zalbevia.network.BaseResponse;

public class ShareInfoResponse extends BaseResponse {

    public String title;

    public String url;

    public String desc;

    public String imagePath;
    public String imageBitmapBase64Str;
    public Bitmap shareBitmap;
    public boolean isToFriend;

    /**
     * 分享单ID
     */
    public String shareId;

    // 上面是公共属性

    //下面是精细化属性

    /**
     * 分享到朋友圈时候的标题
     */
    public String timelineTitle;

    /**
     * 分享到朋友圈时候的url
     */
    public String timelineLinkUrl;

    /**
     * 分享到朋友圈时候图片的url
     */
    public String timelineImgUrl;

    /**
     * 分享给朋友的标题
     */
    public String messageTitle;

    /**
     * 分享给朋友的描述
     */
    public String messageDesc;

    /**
     * 分享给朋友的连接地址
     */
    public String messageLinkUrl;

    /**
     * 分享给朋友的图片地址
     */
    public String messageImgUrl;
}
