/*
 * Base class for the bridge modules here, giving them shared ways to answer a script call and to
 * push an event.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.StorageUtils;

public abstract class BaseRNModule extends ReactContextBaseJavaModule {

    public BaseRNModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    protected void sendEvent(String name,BaseVappResponse baseVappResponse){
        // Events are not emitted to JavaScript here; they are posted as a named VappEvent to the
        // app's event bus.
        EventBusManager.getInstance().post(new EventMessages.VappEvent(name,baseVappResponse));
    }

    protected void invokeCallback(Callback callback, BaseVappResponse baseVappResponse){
        // The reply object is serialized to a JSON string, so scripts receive text rather than a
        // map.
        callback.invoke(StorageUtils.toJson(baseVappResponse));
    }

    protected void runOnUIThread(Runnable runnable){
        // A new main-looper Handler per call, so the runnable runs later on the UI thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
