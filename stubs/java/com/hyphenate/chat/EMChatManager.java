/*
 * Stand-in for the chat service's client SDK (not served): the chat manager. Conversations are kept in process for
 * every account; a sent message is stored in the sender's conversation with the peer and, as the peer's copy, in the
 * peer's conversation with the sender. A message whose `to` is the logged-in account is handed to the registered
 * message listeners, so a message "from a colleague" arrives through the same API: create it, setFrom(colleague),
 * address it to the current user and send it.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息与会话管理
 */
public class EMChatManager {

    /** 发送方未登录 */
    private static final int ERROR_NOT_LOGGED_IN = 201;
    /** 没有接收方 */
    private static final int ERROR_INVALID_RECEIVER = 500;

    private final EMClient client;
    /** 帐号 -> (对方 -> 会话); 未登录时的消息记在帐号 "" 下 */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * 从存储加载当前帐号的会话 (每个会话最新一页进内存)
     */
    public void loadAllConversations() {
        synchronized (client) {
            for (EMConversation conversation : conversations(client.getCurrentUser()).values()) {
                conversation.load();
            }
        }
    }

    /**
     * 当前帐号与 id 的会话, 没有时为 null
     */
    public EMConversation getConversation(String id) {
        synchronized (client) {
            return conversations(client.getCurrentUser()).get(id);
        }
    }

    /**
     * 当前帐号的全部会话 (副本)
     */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client) {
            return new HashMap<>(conversations(client.getCurrentUser()));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * 发送消息. 发送方是消息的 from (为空时取当前登录用户); 没有发送方或接收方时状态为 FAIL 并回调 onError,
     * 否则存入双方的会话, 状态为 SUCCESS 并回调 onSuccess; 接收方是当前登录用户时交给消息监听
     */
    public void sendMessage(EMMessage message) {
        EMMessage received = null;
        int error = 0;
        synchronized (client) {
            String me = client.getCurrentUser();
            if (isEmpty(message.getFrom()) && !isEmpty(me)) {
                message.setFrom(me);
            }
            String from = message.getFrom();
            String to = message.getTo();
            message.setStatus(EMMessage.Status.INPROGRESS);
            if (isEmpty(from)) {
                error = ERROR_NOT_LOGGED_IN;
                conversation("", to == null ? "" : to).append(message);
            } else if (isEmpty(to)) {
                error = ERROR_INVALID_RECEIVER;
                conversation(from, "").append(message);
            } else {
                // 附件不上传: 对方拿到的就是这个文件
                if (message.getBody() instanceof EMImageMessageBody) {
                    EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                    body.setRemoteUrl(body.getLocalUrl());
                } else if (message.getBody() instanceof EMVoiceMessageBody) {
                    EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                    body.setRemoteUrl(body.getLocalUrl());
                }
                conversation(from, to).append(message);
                if (from.equals(to)) {
                    received = message;
                } else {
                    received = message.copyForReceiver();
                    conversation(to, from).append(received);
                }
                if (!to.equals(me)) {
                    received = null;
                }
                message.setStatus(EMMessage.Status.SUCCESS);
            }
        }
        EMCallBack callBack = message.getMessageStatusCallback();
        if (error != 0) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) callBack.onError(error, error == ERROR_NOT_LOGGED_IN ? "not logged in" : "no receiver");
            return;
        }
        if (callBack != null) callBack.onSuccess();
        if (received != null) {
            List<EMMessage> list = Collections.singletonList(received);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(list);
            }
        }
    }

    private Map<String, EMConversation> conversations(String account) {
        String key = account == null ? "" : account;
        Map<String, EMConversation> map = store.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(key, map);
        }
        return map;
    }

    private EMConversation conversation(String account, String peer) {
        Map<String, EMConversation> map = conversations(account);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            map.put(peer, conversation);
        }
        return conversation;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
