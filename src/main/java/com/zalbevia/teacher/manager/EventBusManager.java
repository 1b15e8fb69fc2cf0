/*
 * Wraps the default greenrobot EventBus in a lazily created singleton, so callers register,
 * unregister and post through one shared bus.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.event.EventMessages.JsonBean;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * manager.
     */
    private static volatile EventBusManager instance;

    private EventBus eventBus;

    private EventBusManager() {
        eventBus = EventBus.getDefault();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public void register(Object obj) {
        // register and unregister test the same eventBus.isRegistered condition in opposite senses. Calling
        // either one twice therefore does nothing the second time.
        if (!eventBus.isRegistered(obj)) {
            eventBus.register(obj);
        }
    }

    public void unregister(Object obj) {
        if (eventBus.isRegistered(obj)) {
            eventBus.unregister(obj);
        }
    }


    /**
     * post delivers to the current subscribers only. postSticky also keeps the latest event of its
     * type, so subscribers that register later still receive it.
     */
    public void post(Object event) {
        eventBus.post(event);
    }

    public void postSticky(Object event) {
        eventBus.postSticky(event);
    }

    /**
     * Posts the event normally, exactly like post(event). No subscription is added or removed.
     */
    public void subscribeRecordEvent(JsonBean event) {
        eventBus.post(event);
    }

    /**
     * Posts the event as sticky, exactly like postSticky(event). No subscription is removed.
     */
    public void unsubscribeRecordEvent(JsonBean event) {
        eventBus.postSticky(event);
    }


}
