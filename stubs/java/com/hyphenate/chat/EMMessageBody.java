/*
 * Stand-in for the chat service's client SDK (not served): the common type of message bodies.
 */
package com.hyphenate.chat;

/**
 * 消息体
 */
public abstract class EMMessageBody {
}
