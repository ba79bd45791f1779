/*
 * Stand-in for the chat service's client SDK (not served): the body of an image message. Nothing is uploaded: once
 * the message is sent, its remote URL is the same local file, which stays in this process's storage.
 */
package com.hyphenate.chat;

/**
 * 图片消息体
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private volatile String remoteUrl;

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    public String toString() {
        return "image: localUrl:" + localUrl + ", remoteUrl:" + remoteUrl;
    }
}
