// Stand-in for React Native's WritableMap (not served by any registry): a map handed to JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface WritableMap {
    void putString(String key, String value);

    HashMap<String, Object> toHashMap();
}
