/*
 * An answer carrying a user agent string and leaving the base fields at their defaults.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class UserAgentResponse extends BaseVappResponse {
    public String userAgent;

    public UserAgentResponse(String userAgent) {
        this.userAgent = userAgent;
    }
}
