/*
 * Receives the full message list of one group conversation in a single call.
 */
package net.belrobex.im.utils;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 获取群组的全部会话消息
 */
public interface GroupAllMessageListener {
    void onAllMessage(List<EMMessage> message);
}
