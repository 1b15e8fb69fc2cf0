/*
 * An event carrying one IM message text, msg, to a page.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class IMMsgEvent extends BaseVappResponse {
    public String msg;
}
