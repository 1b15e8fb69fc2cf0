// Stand-in for X5's ValueCallback (not served by any registry): receives one value.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
