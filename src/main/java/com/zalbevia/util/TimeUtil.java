package com.zalbevia.util;

/**
 * DateUtil under the name its caller uses here.
 */
public class TimeUtil extends DateUtil {
}
