package com.zalbevia.teacher.response.vo.chisheng;

/**
 * Engine configuration passed to the Chivox engine as JSON.
 */
public class Cfg {
    public String appKey;
    public String secretKey;
    public String provision;
    public Cloud cloud;
}
