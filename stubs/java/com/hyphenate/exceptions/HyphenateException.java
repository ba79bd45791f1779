/*
 * Stand-in for the chat service's client SDK (not served): the checked exception of the group calls.
 */
package com.hyphenate.exceptions;

/**
 * 群操作失败时抛出
 */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
