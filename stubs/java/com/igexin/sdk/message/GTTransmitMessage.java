/*
 * Stand-in for the push service's client SDK (not served): a pass-through message as handed to the app's intent
 * service.
 */
package com.igexin.sdk.message;

/**
 * 透传消息
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    /**
     * 消息内容 (服务端发来的原始字节)
     */
    public byte[] getPayload() {
        return payload;
    }
}
