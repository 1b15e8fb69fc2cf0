/*
 * Allows at most maxCount calls to tryAcquire in each fixed window of periodSeconds, opening a new
 * window on the first call after the previous one has expired.
 */
package com.zalbevia.teacher.live.util;

public class RateLimiter {

    /** 配置的最大允许的次数 */
    private int maxCount = 0;

    /** 配置的时间段，单位为秒 */
    private int periodSeconds = 0;

    /** 窗口的计数器 */
    private int count = 0;

    /** 窗口起始时间的时间戳，从1970年1月1日 00:00:00 至今的毫秒数 .*/
    private long windowStartMillis = 0;

    /**
     * 配置
     * @param maxCount 最大允许的次数 
     * @param periodSeconds 时间段，单位为秒 
     */
    public void configure(int maxCount, int periodSeconds) {
        // Clearing the window makes the next tryAcquire start counting afresh.
        this.maxCount = maxCount;
        this.periodSeconds = periodSeconds;
        this.count = 0;
        this.windowStartMillis = 0;
    }

    /**
     * 获取令牌
     * @return 是否允许
     */
    public boolean tryAcquire() {
        boolean allow = false;
        long now = System.currentTimeMillis();
        // With maxCount 2 and periodSeconds 10, calls at 0 s and 1 s pass, one at 5 s is refused,
        // and one at 10.5 s opens a new window; exactly 10 s still belongs to the old one.
        if (this.windowStartMillis == 0 || now - this.windowStartMillis > this.periodSeconds * 1000) {
            // 1. 第一次消耗
            // 2. 窗口过期,重开窗口
            this.windowStartMillis = now;
            this.count = 0;
        }
        // With maxCount zero, including before configure is called, every call is refused.
        if (this.count < this.maxCount) {
            // 计数器未满，允许
            this.count ++;
            allow = true;
        }
        return allow;
    }

}
