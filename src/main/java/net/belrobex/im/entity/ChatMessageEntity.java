/*
 * Holds one chat list row: whether the current user sent it, the sender's avatar URL and name, an
 * int message type and the underlying SDK EMMessage. Values are only stored and returned through
 * getters and setters, with no logic added.
 */
package net.belrobex.im.entity;

import com.hyphenate.chat.EMMessage;

import net.belrobex.library.entitys.BaseEntity;

public class ChatMessageEntity extends BaseEntity{
    private boolean isSelf;
    private String headUrl;
    private String username;
    private int messageType;
    private EMMessage message;

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
