/*
 * Stand-in for the chat service's client SDK (not served): the body of a text message.
 */
package com.hyphenate.chat;

/**
 * 文字消息体
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
