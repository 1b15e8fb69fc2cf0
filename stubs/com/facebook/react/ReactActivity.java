// Stand-in for React Native's ReactActivity (not served by any registry): shows a ReactRootView and passes its lifecycle and back key to the host's ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public abstract class ReactActivity extends Activity implements DefaultHardwareBackBtnHandler {
    /** The name of the JavaScript component to start. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactRootView root = new ReactRootView(this);
        // Unlike React Native, which loads the app only when getMainComponentName() gives a name,
        // this stub starts the root view even when that name is null.
        root.startReactApplication(getReactInstanceManager(), getMainComponentName(), getIntent().getExtras());
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        if (host.hasInstance()) {
            host.getReactInstanceManager().onHostDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        getReactInstanceManager().onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
