/*
 * Stand-in for the chat service's client SDK (not served): a chat message with a text, image or voice body, its
 * status and its string attributes.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 聊天消息
 */
public class EMMessage {

    /** 消息类型 */
    public enum Type {
        TXT, IMAGE, VOICE
    }

    /** 会话类型 */
    public enum ChatType {
        Chat, GroupChat
    }

    /** 发送状态; 新建的消息为 CREATE */
    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    /**
     * Fixed at Chat in this stub, which has no setChatType as the SDK's EMMessage does, so every
     * message here reads as a one-to-one chat.
     */
    private final ChatType chatType = ChatType.Chat;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<>();
    private volatile String from;
    private volatile String to;
    private volatile Status status = Status.CREATE;
    private volatile EMCallBack statusCallback;
    /** 未读 (只对收到的消息有意义), 由所在会话维护 */
    volatile boolean unread;

    private EMMessage(String msgId, Type type, EMMessageBody body, String from, String to, long msgTime) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String toUser) {
        return new EMMessage(String.valueOf(SEQUENCE.incrementAndGet()), type, body,
                EMClient.getInstance().getCurrentUser(), toUser, System.currentTimeMillis());
    }

    /**
     * 文字消息, 发送方为当前登录用户
     */
    public static EMMessage createTxtSendMessage(String content, String toUser) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), toUser);
    }

    /**
     * 图片消息, 发送方为当前登录用户
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String toUser) {
        // sendOriginalImage is ignored in this stub; the body keeps only the file path.
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(filePath), toUser);
    }

    /**
     * 语音消息, 发送方为当前登录用户
     *
     * @param length 时长 (秒)
     */
    public static EMMessage createVoiceSendMessage(String filePath, int length, String toUser) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(filePath, length), toUser);
    }

    /**
     * 收方那一份: 同 id、同内容、同属性, 状态成功, 未读
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, type, body, from, to, msgTime);
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /**
     * 发送方; 新建消息时为当前登录用户. 以别的帐号 (另一台设备上的同事) 发消息时用
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * 消息时间 (毫秒)
     */
    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * 发送结果回调; 发送结束时调用当时设置的回调
     */
    public void setMessageStatusCallback(EMCallBack callBack) {
        this.statusCallback = callBack;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /**
     * @throws HyphenateException 没有这个属性时
     */
    public String getStringAttribute(String key) throws HyphenateException {
        synchronized (attributes) {
            Object value = attributes.get(key);
            if (value == null) {
                throw new HyphenateException("attribute " + key + " not found");
            }
            return value.toString();
        }
    }

    /**
     * 全部扩展属性 (副本)
     */
    public Map<String, Object> ext() {
        synchronized (attributes) {
            return new HashMap<>(attributes);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
