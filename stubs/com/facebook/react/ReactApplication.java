// Stand-in for React Native's ReactApplication (not served by any registry): an Application that owns a ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
