/*
 * A page request carrying a url together with a noReady flag.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class OpenRequest extends BaseVappRequest {
    public String url;
    public boolean noReady;
}
