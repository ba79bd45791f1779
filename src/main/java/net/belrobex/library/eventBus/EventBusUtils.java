/*
 * Wraps each send into an EventBusEntity and posts it on the default greenrobot bus, which is the
 * bus BaseFragment registers on. The singleton holds no state, so every overload ends in the same
 * post call.
 */
package net.belrobex.library.eventBus;

import de.greenrobot.event.EventBus;

/**
 * 类说明: 发送 EventBus 消息 (默认总线, BaseActivity/BaseFragment 在其上注册)
 */
public class EventBusUtils {

    private static EventBusUtils instance;

    public static EventBusUtils getInstance() {
        if (instance == null) {
            synchronized (EventBusUtils.class) {
                if (instance == null) {
                    instance = new EventBusUtils();
                }
            }
        }
        return instance;
    }

    public void sendEventBus(int type) {
        sendEventBus(new EventBusEntity(type));
    }

    public void sendEventBus(int type, Object object) {
        sendEventBus(new EventBusEntity(type, object));
    }

    /**
     * Delivery happens synchronously on the calling thread to each registered onEvent method, so
     * long work in a subscriber delays the sender.
     */
    public void sendEventBus(EventBusEntity entity) {
        EventBus.getDefault().post(entity);
    }
}
