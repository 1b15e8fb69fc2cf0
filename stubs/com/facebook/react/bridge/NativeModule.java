// Stand-in for React Native's NativeModule (not served by any registry): a module JavaScript finds by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
