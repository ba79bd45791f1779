/*
 * Carries one bus message: an int type that subscribers compare to decide what happened, plus an
 * optional payload object.
 */
package net.belrobex.library.eventBus;

/**
 * 类说明: EventBus 消息
 */
public class EventBusEntity {

    private int type;

    /**
     * Payload for the message; it stays null when the entity is built with only a type or with the
     * empty constructor.
     */
    private Object object;

    public EventBusEntity() {
    }

    public EventBusEntity(int type) {
        this.type = type;
    }

    public EventBusEntity(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
