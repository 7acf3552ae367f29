/*
 * Static pass-throughs to EventBus.getDefault(), so every caller shares the same bus.
 */
package com.quaravio.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public class EventBusWrapper {

    public static void register(Object subscriber) {
        // EventBus throws if this subscriber is already registered, so callers can check
        // isRegistered first.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
