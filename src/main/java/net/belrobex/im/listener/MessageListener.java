/*
 * Callback with no arguments signalling that a message event happened.
 */
package net.belrobex.im.listener;

/**
 * 消息监听
 */
public interface MessageListener {
    public void onMessage();
}
