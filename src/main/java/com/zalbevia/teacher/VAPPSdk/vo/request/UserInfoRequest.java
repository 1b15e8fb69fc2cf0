/*
 * A page request carrying one type string from the page.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class UserInfoRequest extends BaseVappRequest {
    public String type;
}
