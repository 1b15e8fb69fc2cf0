/*
 * Forwards EventMessages.VappEvent posts from the app event bus to JS as device events.
 * Registration runs on the UI thread and is undone in onHostDestroy. Each event's url becomes the
 * JS event name, and its vapp payload is serialized to JSON under the key "data".
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.StorageUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PostRNEventModule extends BaseRNModule  implements LifecycleEventListener {

    public PostRNEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        // Registration is posted to the UI thread instead of running inline in the constructor.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                EventBusManager.getInstance().register(PostRNEventModule.this);
            }
        });
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread; JS listeners must subscribe under the exact url string to
     * receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.VappEvent event) {
        WritableMap map = Arguments.createMap();
        // The payload is a JSON string, not a nested map, so JS has to parse it.
        map.putString("data", StorageUtils.toJson(event.vapp));
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event.url, map);
    }


    @Override
    public String getName() {
        return "TTLXNativeEvent";
    }
}
