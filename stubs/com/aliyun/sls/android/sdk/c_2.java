// Stand-in for the old Aliyun SLS SDK's ClientConfiguration under its shrunk name (not served by any registry): timeouts, retries, cache and network policy.
package com.aliyun.sls.android.sdk;

public class c_2 {
    int connectionTimeout = 15000, socketTimeout = 15000, maxConcurrentRequest = 5, maxErrorRetry = 2;
    boolean cachable;
    a_2 networkPolicy = a_2.WWAN_OR_WIFI;

    /** setConnectionTimeout, ms. */
    public void c(int ms) {
        connectionTimeout = ms;
    }

    /** setSocketTimeout, ms. */
    public void b(int ms) {
        socketTimeout = ms;
    }

    /** setMaxConcurrentRequest. */
    public void a(int count) {
        maxConcurrentRequest = count;
    }

    /** setMaxErrorRetry. */
    public void d(int count) {
        maxErrorRetry = count;
    }

    /** setCachable: keep logs that failed to send. */
    public void a(boolean value) {
        cachable = value;
    }

    /** setConnectType. */
    public void a(a_2 value) {
        networkPolicy = value;
    }

    /** NetworkPolicy. */
    public enum a_2 {
        WIFI_ONLY, WWAN_OR_WIFI
    }
}
