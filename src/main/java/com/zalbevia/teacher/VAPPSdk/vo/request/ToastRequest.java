/*
 * A page request carrying a toast's text, msg, and its length code.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class ToastRequest extends BaseVappRequest {
    public String msg;
    public int length; // 1 short, 2 long
}
