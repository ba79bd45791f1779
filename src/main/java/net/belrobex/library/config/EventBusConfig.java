package net.belrobex.library.config;

/**
 * 类说明: EventBus 消息类型常量的基类; 应用在子类中定义自己的类型
 */
public class EventBusConfig {
}
