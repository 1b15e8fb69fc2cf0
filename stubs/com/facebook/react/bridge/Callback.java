// Stand-in for React Native's Callback (not served by any registry): answers a JavaScript call.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
