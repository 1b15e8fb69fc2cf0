package com.zalbevia.teacher.VAPPSdk.vo.request;

/**
 * Base of every call from a VApp page; the page's signature comes back in the response.
 */
public class BaseVappRequest {
    public String __signature;
}
