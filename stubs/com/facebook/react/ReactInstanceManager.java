// Stand-in for React Native's ReactInstanceManager (not served by any registry): makes the packages' native modules, finds them by name, calls their @ReactMethods as JavaScript would, and passes the host's lifecycle on.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactApplicationContext context;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private DefaultHardwareBackBtnHandler backHandler;
    private boolean hostDestroyed;

    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(this.context)) {
                modules.put(module.getName(), module);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return context;
    }

    /** The module whose getName() is name, or null. */
    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    /** Calls module.method(args) as JavaScript would: only @ReactMethod methods with that name and argument count. */
    public void callMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(module, args);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " taking " + args.length);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backHandler = handler;
        hostDestroyed = false;
        context.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        context.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        backHandler = null;
        hostDestroyed = true;
        context.onHostDestroy();
    }

    /** With no JavaScript to take it, back goes to the activity's own handling. */
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        if (!hostDestroyed) {
            onHostDestroy(null);
        }
        modules.clear();
    }
}
