/*
 * Registers the app's native modules with React Native: when a React instance is built, the host
 * calls createNativeModules on this package, and each returned module becomes callable from
 * JavaScript under its own name. No custom views are supplied.
 */
package com.zalbevia.teacher.VAPPSdk.react_native;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zalbevia.teacher.VAPPSdk.react_native.module.AudioModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.CommonModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.DubModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.EntityModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.EvalRecordModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.FileModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.PostRNEventModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.ScannerModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.SystemModule;
import com.zalbevia.teacher.VAPPSdk.react_native.module.UserModule;

import java.util.Arrays;
import java.util.List;

public class CommonRNPackage implements ReactPackage {

    /**
     * Each call builds a new set of modules that all share the given application context, so
     * module state lasts only as long as the React instance that asked for it.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        AudioModule audioModule = new AudioModule(reactApplicationContext);


        // Ten modules are returned. The audio module is created into a local first but is
        // otherwise handled like the rest.
        return Arrays.asList(
                audioModule,
                new FileModule(reactApplicationContext),
                new SystemModule(reactApplicationContext),
                new UserModule(reactApplicationContext),
                new EntityModule(reactApplicationContext),
                new ScannerModule(reactApplicationContext),
                new DubModule(reactApplicationContext),
                new EvalRecordModule(reactApplicationContext),
                new CommonModule(reactApplicationContext),
                new PostRNEventModule(reactApplicationContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // An empty list means this package gives JavaScript no native UI components.
        return Arrays.asList();
    }

}
