package com.zalbevia.teacher.live_class.ticsdk.support.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands SDK notifications of up to three values to a listener on the main thread.
 */
public class CallbackHolder {

    public interface Listener {
        void onNotify(Object first, Object second, Object third);
    }

    public static class Payload {
        public Object first;
        public Object second;
        public Object third;
    }

    /** Posts each notification to the main thread, in the order given. */
    public static class Target {

        private final Handler handler = new Handler(Looper.getMainLooper());

        public void notify(Listener listener, Payload payload) {
            if (listener != null) handler.post(new NotifyTask(this, listener, payload));
        }
    }
}
