// Stand-in for React Native's ViewManager (not served by any registry): a native view type for JavaScript.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
