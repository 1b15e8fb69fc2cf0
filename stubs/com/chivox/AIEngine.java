// Stand-in for Chivox's AIEngine (not served by any registry): takes the audio but has no scoring engine, so stopping a session reports an error message (no audio, or no engine) to its callback.
package com.chivox;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    /** Error ids of this stand-in. */
    public static final int ERR_NO_AUDIO = 10001, ERR_NO_ENGINE = 10002;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();

    private AIEngine() {
    }

    /** Makes an engine handle (never 0). */
    public static long aiengine_new(String config, Context context) {
        long handle = NEXT.getAndIncrement();
        SESSIONS.put(handle, new Session());
        return handle;
    }

    /** Starts a session; returns 0, or -1 for an unknown handle. */
    public static int aiengine_start(long handle, String param, byte[] id, aiengine_callback callback, Context context) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            return -1;
        }
        session.callback = callback;
        session.bytes = 0;
        return 0;
    }

    public static int aiengine_feed(long handle, byte[] data, int size) {
        Session session = SESSIONS.get(handle);
        if (session == null || session.callback == null) {
            return -1;
        }
        session.bytes += size;
        return 0;
    }

    /** Ends the session: the callback gets an error message, as nothing here can score speech. */
    public static int aiengine_stop(long handle) {
        Session session = SESSIONS.get(handle);
        if (session == null || session.callback == null) {
            return -1;
        }
        aiengine_callback callback = session.callback;
        session.callback = null;
        String json = session.bytes == 0
                ? "{\"errId\":" + ERR_NO_AUDIO + ",\"error\":\"no audio was received\"}"
                : "{\"errId\":" + ERR_NO_ENGINE + ",\"error\":\"no speech scoring engine in this build\"}";
        byte[] bytes = json.getBytes(Charset.forName("UTF-8"));
        callback.run(new byte[0], AIENGINE_MESSAGE_TYPE_JSON, bytes, bytes.length);
        return 0;
    }

    private static final class Session {
        volatile aiengine_callback callback;
        volatile long bytes;
    }

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }
}
