// Stand-in for React Native's ReactContext (not served by any registry): the host activity, lifecycle listeners, and JavaScript modules whose calls reach the registered JavaScript listeners.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArrayList<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<JSListener> jsListeners = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    /** The activity in front, or null while none is resumed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** A JavaScript module: each call on it goes to the JavaScript listeners as (module, method, args). */
    public <T extends JavaScriptModule> T getJSModule(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return "toString".equals(method.getName()) ? type.getSimpleName() : null;
                }
                for (JSListener listener : jsListeners) {
                    listener.onCall(type.getSimpleName(), method.getName(), args == null ? new Object[0] : args);
                }
                return null;
            }
        }));
    }

    /** Where JavaScript-side calls arrive (there is no JavaScript engine in this stand-in). */
    public interface JSListener {
        void onCall(String module, String method, Object[] args);
    }

    public void addJSListener(JSListener listener) {
        jsListeners.add(listener);
    }

    public void removeJSListener(JSListener listener) {
        jsListeners.remove(listener);
    }

    /** The host is resumed in this activity. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        currentActivity = null;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
    }
}
