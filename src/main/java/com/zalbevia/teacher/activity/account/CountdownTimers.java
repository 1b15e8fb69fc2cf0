/*
 * A process-wide registry of countdowns, keyed by an integer type. Each type has at most one
 * running timer and one current listener. A page can leave and come back, reattach its listener,
 * and read the time left without restarting the count.
 */
package com.zalbevia.teacher.activity.account;

import android.os.Looper;

import com.zalbevia.util.CountdownTimer;

import java.util.HashMap;

public class CountdownTimers {

    /**
     * The field is volatile so the double-checked lazy creation in getInstance publishes a fully
     * built object.
     */
    public static volatile CountdownTimers instance;

    /**
     * Maps each type to its timer. A type with an entry is reported as running.
     */
    HashMap<Integer, CountdownTimer> timers = new HashMap<>();
    /**
     * Maps each type to its listener. The entry can be replaced at any time while the timer keeps
     * going.
     */
    HashMap<Integer, CountdownListener> listeners = new HashMap<>();


    private CountdownTimers() {
    }

    public static CountdownTimers getInstance() {
        if (instance == null) {
            synchronized (CountdownTimers.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two registries.
                if (instance == null) {
                    instance = new CountdownTimers();
                }
            }
        }
        return instance;
    }

    public void start(int totalSeconds, CountdownListener listener, int type) {
        // The listener is always replaced, even if a timer for this type is already counting.
        listeners.put(type, listener);
        // A second start for a type that already has a timer does not restart the count. Only its
        // listener changes.
        if (timers.get(type) == null) {
            // The timer runs on the main looper, so listener callbacks can touch views directly.
            CountdownTimer timer = new CountdownTimer(totalSeconds, Looper.getMainLooper());
            timers.put(type, timer);
            timer.start(new PageCallback(this, type));
        }
    }


    /**
     * Returns 0 when no timer exists for the type.
     */
    public int getRemaining(int type) {
        CountdownTimer timer = timers.get(type);
        if (timer == null)
            return 0;
        return timer.getRemaining();
    }

    public void setListener(CountdownListener listener, int type) {
        listeners.put(type, listener);
    }


    /**
     * A type counts as running only while a timer is stored for it.
     */
    public boolean isRunning(int type) {
        CountdownTimer timer = timers.get(type);
        return timer != null;
    }


    /**
     * Receives countdown events for one type. onTick gets the whole seconds left.
     */
    public interface CountdownListener {
        void onStart();

        void onTick(int remainingSeconds);

        void onFinish();
    }

}
