/*
 * A page request carrying one piece of text to log.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class LogRequest extends BaseVappRequest {
    public String text;
}
