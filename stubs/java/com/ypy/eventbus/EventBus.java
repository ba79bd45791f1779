/*
 * Stand-in for the repackaged event bus library (not served): hands on to de.greenrobot.event.EventBus's default bus,
 * the same bus that EventBusUtils posts on and the base screens subscribe to.
 */
package com.ypy.eventbus;

/**
 * 事件总线
 */
public class EventBus {

    private static EventBus defaultInstance;

    private EventBus() {
    }

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件到默认总线
     */
    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
