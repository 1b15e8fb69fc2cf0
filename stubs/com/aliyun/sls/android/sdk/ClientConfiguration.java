// Stand-in for the old Aliyun SLS SDK's ClientConfiguration (not served by any registry): timeouts, retries, cache and network policy.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    int connectionTimeout = 15000, socketTimeout = 15000, maxConcurrentRequest = 5, maxErrorRetry = 2;
    boolean cachable;
    NetworkPolicy networkPolicy = NetworkPolicy.WWAN_OR_WIFI;

    /** In ms. */
    public void setConnectionTimeout(int ms) {
        connectionTimeout = ms;
    }

    /** In ms. */
    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    public void setMaxConcurrentRequest(int count) {
        maxConcurrentRequest = count;
    }

    public void setMaxErrorRetry(int count) {
        maxErrorRetry = count;
    }

    /** Whether to keep logs that failed to send. */
    public void setCachable(boolean value) {
        cachable = value;
    }

    public void setConnectType(NetworkPolicy value) {
        networkPolicy = value;
    }

    public enum NetworkPolicy {
        WIFI_ONLY, WWAN_OR_WIFI
    }
}
