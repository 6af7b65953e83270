/*
 * Static shortcuts to the default greenrobot EventBus, so that every caller registers, unregisters
 * and posts on the same bus instance.
 */
package com.selravik.kompis.base.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Access to the app-wide event bus.
 */
public final class BusHelper {

    private BusHelper() {
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * EventBus throws if the subscriber has no Subscribe methods or is already registered.
     */
    public static void register(final Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(final Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(final Object event) {
        EventBus.getDefault().post(event);
    }
}
