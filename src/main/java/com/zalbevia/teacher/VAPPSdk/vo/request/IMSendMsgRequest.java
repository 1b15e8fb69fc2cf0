/*
 * A page request carrying one message text, msg, for the IM.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class IMSendMsgRequest extends BaseVappRequest {
    public String msg;
}
