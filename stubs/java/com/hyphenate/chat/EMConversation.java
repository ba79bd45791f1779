/*
 * Stand-in for the chat service's client SDK (not served): one conversation of the logged-in account with a peer,
 * held in process. The stored messages run oldest first; the newest page of them is "in memory" after a load, and
 * loadMoreMsgFromDB pages older ones in.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 */
public class EMConversation {

    /** 加载会话时放进内存的条数 */
    private static final int PAGE_SIZE = 20;

    /** 全部消息, 旧的在前 */
    private final List<EMMessage> messages = new ArrayList<>();
    /** 内存中第一条消息的下标 */
    private int memoryStart;

    EMConversation() {
    }

    /**
     * 未读消息数
     */
    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) count++;
        }
        return count;
    }

    /**
     * 内存中的消息 (旧的在前), 可修改的副本
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(memoryStart, messages.size()));
    }

    /**
     * 存储的消息总数
     */
    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * 取比 startMsgId 更早的至多 pageSize 条消息 (旧的在前), 并放进内存; startMsgId 为 null 时从最新一条起
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0 || pageSize <= 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - pageSize);
        memoryStart = Math.min(memoryStart, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < memoryStart) memoryStart--;
        }
    }

    /**
     * 加入一条消息 (同 id 的已在会话里则不再加)
     */
    synchronized void append(EMMessage message) {
        if (indexOf(message.getMsgId()) < 0) {
            messages.add(message);
        }
    }

    /**
     * 从存储加载: 最新一页放进内存
     */
    synchronized void load() {
        memoryStart = Math.max(0, messages.size() - PAGE_SIZE);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) return i;
        }
        return -1;
    }
}
